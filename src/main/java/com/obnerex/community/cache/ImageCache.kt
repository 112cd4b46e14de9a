package com.obnerex.community.cache

import java.net.URI
import java.security.MessageDigest

const val ENTRY_INDEX = 0

const val IMAGE_CACHE_DIR = "/imageCache"
const val TIMESTAMP_FILENAME = "cacheTimestamp.tmp"
// Time to live of two weeks, in milliseconds
const val IMAGE_LIFESPAN = 14L * 24 * 60 * 60 * 1000
const val IMAGE_CACHE_MAX_SIZE_BYTES = 8 * 1024 * 1024


/**
 * Hex of the 20-byte SHA-1 digest, two lowercase characters per byte, so always 40 characters.
 */
fun String.toSHA1(): String =
    MessageDigest
        .getInstance("SHA-1")
        .digest(this.toByteArray())
        .map { "%02X".format(it).lowercase() }
        .joinToString("", limit = 20 * 2)


fun URI.toSHA1(): String =
    toString().toSHA1()
