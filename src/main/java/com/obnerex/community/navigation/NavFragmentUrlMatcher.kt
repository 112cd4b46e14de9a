package com.obnerex.community.navigation

import com.obnerex.community.uri.withoutQueryParams
import java.net.URI

internal class NavFragmentUrlMatcher(private val navFragmentManager: NavFragmentManager) :
    UrlMatcher {
    /**
     * Two URIs match when they are equal after query parameters are dropped, so the same page with
     * different query strings counts as one location.
     */
    override fun isMatch(first: URI, second: URI): Boolean =
        first.withoutQueryParams == second.withoutQueryParams

    /**
     * @return the index of the first web view fragment whose location matches the URL in this
     * navigation context. Returns 0 if no fragment matches or the experience is single context.
     */
    override fun indexOf(url: URI): Int = when (navFragmentManager.experience) {
        is Experience.OverflowSupported -> navFragmentManager.indexOfFirst { fragment ->
            fragment is CommunityWebViewFragment &&
                fragment.location?.let { location ->
                    isMatch(location, url)
                } ?: false
        }.takeIf { it != -1 } ?: 0
        // A single-context experience has only one navigation position, so every URL maps to index
        // 0.
        Experience.SingleContext -> 0
    }
}
