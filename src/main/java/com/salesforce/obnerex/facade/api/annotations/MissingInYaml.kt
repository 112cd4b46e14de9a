package com.salesforce.obnerex.facade.api.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * This flag announces that a field exists within the Compat v1 definition and is not represented in the Compat v2
 * YAML definition
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.PROPERTY
)
/**
 * Unlike the other markers this one cannot go on a class. It applies only to individual fields and
 * properties.
 */
annotation class MissingInYaml
