package com.salesforce.obnerex.facade.api.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/*
 * This flag denotes fields which are optional in Compat v1, but have or will be required in Compat v2.
 *
 * If you see something marked as [TemporarilyOptional], feel free to annotate it in your
 * class if it happens to be there and you can confidently fail if it is missing.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
/**
 * The justification string is required at every use site, so each optional field records why it
 * may still be absent.
 */
annotation class TemporarilyOptional(val justification: String)
