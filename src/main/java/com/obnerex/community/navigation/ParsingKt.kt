/*
 * Decodes navigation JSON into a Payload and caches the result in a top-level var, so later calls
 * return the cached value whatever string is passed.
 */
@file:JvmName("ParsingKt")

package com.obnerex.community.navigation

import com.obnerex.community.json.mapper

import kotlinx.serialization.decodeFromString

private val emptyPayload = Payload()

// cached after the first parse
var parsedNativeNavigationJson: Payload? = null

fun String?.parsePayload(): Payload? = if (!isNullOrBlank()) {
    // Any decoding failure yields null.
    runCatching {
        parsedNativeNavigationJson ?: run {
            // An all-default payload becomes null and is not cached, so the next call parses
            // again.
            mapper.decodeFromString<Payload>(this).takeUnless { it == emptyPayload }.also {
                parsedNativeNavigationJson = it
            }
        }
    }.getOrNull()
} else {
    null
}
