@file:JvmName("TemporarilyOptionalValueKt")

package com.salesforce.obnerex.facade.api

/**
 * Does not return a reference to the value itself, only whether or not the wrapper is present.
 */
fun TemporarilyOptionalValue?.isPresent() = this?.isPresent == true

/**
 * Returns `null` if the value associated with the receiver is not present, otherwise the reference
 * to `this`.
 */
@Suppress("ReturnCount")
fun <T: TemporarilyOptionalValue> T?.nullIfNotPresent() = when {
    // An absent wrapper and a null receiver both give null, so callers only need a single null
    // check.
    !isPresent() -> null
    else -> this
}
