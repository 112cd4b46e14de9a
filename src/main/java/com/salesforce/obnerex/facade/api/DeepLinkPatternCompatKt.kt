@file:JvmName("DeepLinkPatternCompatKt")

package com.salesforce.obnerex.facade.api

import java.net.URI
import java.net.URISyntaxException

/**
 * Maps [String] descriptors of deep links to [DeepLinkPatternCompat] objects.
 *
 * @throws URISyntaxException If the receiver [String] cannot be turned into a [URI].
 */
@Throws(URISyntaxException::class)
fun String.toDeepLinkPattern(): DeepLinkPatternCompat {
    /* a bare "scheme://" pattern becomes a wildcard URI for that scheme */
    val uri = this.split(":", limit = 2).let { schemeAndRest ->
        when (schemeAndRest[1]) {
            "//" -> URI(schemeAndRest[0], "//*", null)
            else -> URI(this)
        }
    }
    return DeepLinkPatternImpl(uri)
}
