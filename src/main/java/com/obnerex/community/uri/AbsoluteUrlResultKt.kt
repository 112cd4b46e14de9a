package com.obnerex.community.uri

internal const val HTTPS_PREFIX = "https://"

internal fun String.prependHttps(): String =
    trim()
        .let { if (it.startsWith("https://", ignoreCase = true)) it else HTTPS_PREFIX + it }
