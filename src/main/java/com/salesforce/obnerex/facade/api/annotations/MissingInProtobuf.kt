package com.salesforce.obnerex.facade.api.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * This flag announces that a field exists within the Compat v1 definition and will be introduced in the Compat v2
 * YAML definition, but is not represented in the protobuf definition.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
/**
 * Binary retention means only build-time processing sees this marker. It applies to classes as
 * well as fields and properties.
 */
annotation class MissingInProtobuf
