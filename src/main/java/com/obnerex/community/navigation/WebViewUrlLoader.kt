package com.obnerex.community.navigation

import java.net.URI

/**
 * Loads a URL into a web view, or opens a record in the page already loaded there.
 */
interface WebViewUrlLoader {
    suspend fun loadUrl(url: URI)

    /**
     * Opens pageRef inside the page already loaded, without loading a new URL.
     */
    suspend fun openRecord(pageRef: String)
}
