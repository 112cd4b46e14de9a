package com.obnerex.community.uri

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

import kotlinx.coroutines.flow.StateFlow

/**
 * If type is [AbsoluteUrl], you can be assured the value is an
 * absolute http or https url.
 */
public sealed class AbsoluteUrlResult {
    /**
     * A well-formed, absolute web address.
     */
    public data class AbsoluteUrl private constructor(
        val value: URI
    ) : AbsoluteUrlResult(), CharSequence by value.toString() {
        public companion object {
            /**
             * Given a string [this]:
             * - if it starts with "/", return [AbsoluteUrl] with
             *   [currentCommunityUrl] and [this] appended, or [NotResolvable]
             *   if there is no current community url.
             * - otherwise, return [AbsoluteUrl] if [this] parses to a url with
             *   an http or https scheme, else [NotResolvable].
             */
            public fun String.absoluteUrl(
                currentCommunityUrl: StateFlow<URI?>
            ): AbsoluteUrlResult =
                if (startsWith("/")) {
                    // A relative path is resolved against the community url's scheme and
                    // authority; the community url's own query and fragment are dropped.
                    try {
                        currentCommunityUrl.value?.appendPath(this)?.let(::AbsoluteUrl) ?: NotResolvable
                    } catch (e: URISyntaxException) {
                        NotResolvable
                    }
                } else @OptIn(ExperimentalStdlibApi::class) try {
                    // A string with no scheme, like "example.com/page", parses without error but
                    // resolves to NotResolvable below.
                    val uri = URI(this)
                    // Schemes are compared in lowercase with a fixed locale, so "HTTPS" is
                    // accepted on any device locale.
                    when (uri.scheme?.lowercase(Locale.US)) {
                        null, ""  -> NotResolvable
                        "https", "http" -> uri.let(::AbsoluteUrl)
                        else -> NotResolvable
                    }
                } catch (e: MalformedURLException) {
                    NotResolvable
                } catch (e: URISyntaxException) {
                    NotResolvable
                }

            private fun URI.appendPath(pathEtc: String): URI {
                if (pathEtc.isNotEmpty()) {
                    // This re-parse splits the query and fragment off the relative string before
                    // they are copied into the result.
                    val additional = URI(pathEtc)
                    return URI(
                        /* scheme = */ scheme,
                        /* authority = */ authority,
                        /* path = */ path + additional.path,
                        /* query = */ additional.query,
                        /* fragment = */ additional.fragment
                    ).normalize()
                }

                // An empty string leaves the base url unchanged.
                return this
            }
        }
    }

    /**
     * The string originally passed could not be resolved to an absolute http or https url,
     * e.g. it was a relative url but there is no known current community url.
     */
    public object NotResolvable : AbsoluteUrlResult()
}
