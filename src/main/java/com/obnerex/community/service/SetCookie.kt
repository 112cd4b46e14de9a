package com.obnerex.community.service

/**
 * A cookie [key] and [value] to set for [url]
 */
data class SetCookie(
    val url: String,
    val key: String,
    val value: String
)
