/*
 * Parses strings to URIs without throwing, and derives trimmed copies of a URI: without a trailing
 * /s segment, without query and fragment, or with only scheme, host and port.
 */
package com.obnerex.community.uri

import java.net.MalformedURLException
import java.net.URI
import java.net.URL

/**
 * Any Throwable from parsing gives null, so callers only handle a null result.
 */
internal fun String?.uriOrNull() = try {
    this?.let(::URI)
} catch (t: Throwable) {
    null
}

internal val URI.withoutSlashS: URI?
    get() = toString().replace("/s(/)?$".toRegex(), "/").uriOrNull()

internal fun URI.hasSlashS(): Boolean =
    "/s(/)?$".toRegex().find(toString()) != null

internal val URI.withoutQueryParams: URI?
    get() {
        val url = toURL()
        return URL(
            /* protocol = */ url.protocol,
            /* host = */ url.host,
            /* port = */ url.port,
            /* file = */ url.path
        ).toString().uriOrNull()
    }

internal val URI.domain: URI
    @Throws(MalformedURLException::class)
    get() = with(toURL()) {
        // An empty file drops path, query and fragment; if re-parsing fails, the receiver is
        // returned.
        URL(
            /* protocol = */ protocol,
            /* host = */ host,
            /* port = */ port,
            /* file = */ ""
        ).toString().uriOrNull() ?: this@domain
    }

/**
 * Is this address a test-mode url? Currently always false.
 */
internal fun URI.isTest(): Boolean = false
