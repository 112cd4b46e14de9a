package com.obnerex.community.navigation

import java.net.URI

/**
 * Tells whether two URLs are the same location, and which navigation position holds a URL.
 */
interface UrlMatcher {
    fun isMatch(first: URI, second: URI): Boolean

    /**
     * The navigation position whose URL this matcher considers the same as url.
     */
    fun indexOf(url: URI): Int
}
