/*
 * Result of parsing one configured string: either an absolute URL pattern, a relative path
 * pattern, or NotAPattern when neither regex matches.
 */
package com.obnerex.community.uri

import java.net.URI

sealed class ManagedUrlPatternResult {
    object NotAPattern : ManagedUrlPatternResult()

    sealed class ManagedUrlPattern : ManagedUrlPatternResult() {
        data class AbsoluteUrlPattern(val url: URI) : ManagedUrlPattern() {
            override fun toString(): String = url.toString()
        }

        data class RelativeUrlPattern(val path: String) : ManagedUrlPattern() {
            override fun toString(): String = path
        }

        companion object {
            /**
             * The absolute form is tested first, so a string is classified relative only if it
             * starts with "/" and is not a full http(s) URL.
             */
            fun String.managedUrlPattern(): ManagedUrlPatternResult =
                when {
                    ABSOLUTE_URL.matches(this) -> AbsoluteUrlPattern(URI(this))
                    RELATIVE_URL.matches(this) -> RelativeUrlPattern(this)
                    else -> NotAPattern
                }
        }
    }
}
