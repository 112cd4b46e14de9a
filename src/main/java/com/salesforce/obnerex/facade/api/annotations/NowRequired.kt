package com.salesforce.obnerex.facade.api.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 *
 * This annotation should be used when a field goes from being optional in Compat v1 ([TemporarilyOptional])
 * to now being required
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)

/*
 * Yaml of facade compat can lack certain root level fields for local testing, however they should always be present
 * in production versions of ops_facade_compat.yaml
 *
 * This annotation on a root field indicates that the deserializer may accept these fields missing
 * from yaml but the build should fail if not present as this will cause a crash upon attempt to read fields at
 * app load
 */
annotation class NowRequired
