/*
 * Outcomes of a URL load: loaded with its URI and optional navigation JSON, still loading, not
 * loaded, or authentication required.
 */
package com.obnerex.community.navigation.urlloader

import java.net.URI

sealed class LoadUrlResult {
    data class LoadedUrl(val url: URI, val nativeNavigationJson: String?) : LoadUrlResult()

    sealed class UrlNotLoaded : LoadUrlResult() {
        object Loading : UrlNotLoaded()
        object NotLoaded : UrlNotLoaded()
    }

    object AuthRequired : LoadUrlResult()
}
