/*
 * Tracks whether the attached WebView has finished loading a page, and offers both a flag and a
 * suspending wait.
 */
package com.obnerex.community.enhanceddomain

import android.webkit.WebView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class DomainTestingWebViewClient : DomainTesterClient() {
    private val isLoaded = MutableStateFlow(false)

    override val loaded: Boolean
        get() = isLoaded.value

    override suspend fun awaitWebViewLoaded() {
        // Suspends until the first page has finished loading
        isLoaded.first { it }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Set once and never reset, so loaded stays true and any later awaitWebViewLoaded call
        // returns at once.
        isLoaded.value = true
    }
}
