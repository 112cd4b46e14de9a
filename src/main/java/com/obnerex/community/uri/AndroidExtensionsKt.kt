package com.obnerex.community.uri

import android.net.Uri

import java.net.URI
import java.net.URL

/**
 * An android.net.Uri representation of this
 */
internal val URI.androidUri: Uri
    get() = Uri.parse(toString())

/**
 * An android.net.Uri representation of this
 */
internal val URL.androidUri: Uri
    get() = Uri.parse(toString())

fun URI.domain(): String? =
    toString()
        .takeIf { it.isNotEmpty() }
        ?.let { authority ?: it.toURI().authority }
        ?.let { authority ->
            val parts = authority.split(".")
            // Only one leading label is dropped: "a.b.example.com" gives "b.example.com".
            if (parts.size > 2) {
                // parts.size may be > 2 if there are subdomains. Drop the first element
                parts.drop(1).joinToString(".")
            } else authority
        }

/**
 * Convert a String to a URI, defaulting to https scheme if it doesn't include a scheme.
 * Generally this is useful for converting a host name like register.force.com to a URI.
 */
internal fun String.toURI(defaultScheme: String = "https"): URI {
    // Matches a leading scheme like "https:"; anything before the first letter or digit is removed
    // when a scheme is added.
    val hostStartRegex = "^[a-zA-Z][a-zA-Z0-9+.-]*:".toRegex()
    return if (!hostStartRegex.containsMatchIn(this)) {
        URI.create(
            "$defaultScheme://${this.firstOrNull { it.isLetterOrDigit() }?.let {
                substring(indexOf(it))
            } ?: ""}"
        )
    } else {
        URI.create(this)
    }
}

/**
 * Check if [this] is for the same domain as [compare], regardless of scheme.
 */
internal infix fun URI.checkSameDomain(compare: URI): Boolean {
    val thisDomain = domain()
    val compareDomain = compare.domain()

    // An empty URI or one with no authority never matches any domain.
    return if (thisDomain == null || compareDomain == null) {
        false
    } else {
        val partsThis = thisDomain.split(".")
        val partsCompare = compareDomain.split(".")
        // With equal label counts, a subdomain relation is impossible, so only exact equality
        // counts.
        if (partsThis.size == partsCompare.size) {
            // same number of parts, just compare
            thisDomain.equals(compareDomain, ignoreCase = true)
        } else {
            // test that one is a subdomain of the other
            thisDomain.endsWith(".$compareDomain", ignoreCase = true) ||
                compareDomain.endsWith(".$thisDomain", ignoreCase = true)
        }
    }
}
