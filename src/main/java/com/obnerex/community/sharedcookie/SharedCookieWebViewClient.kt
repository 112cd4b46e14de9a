package com.obnerex.community.sharedcookie

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A [WebViewClient] to track navigation events in a shared cookie [WebView], and send them to the
 * [SharedCookieViewModel] so the UI can be updated
 */
class SharedCookieWebViewClient(
    private val viewModel: SharedCookieViewModel
): WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.setStateLoad(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        viewModel.setStateSuccess(url, view?.title)
    }

    /**
     * WebView calls this for each history change, including reloads, so back/forward availability
     * is refreshed here rather than on page load events.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        view?.let {
            // postValue is used because this callback's thread is not guaranteed to be the main
            // thread.
            viewModel.canGoBack.postValue(it.canGoBack())
            viewModel.canGoForward.postValue(it.canGoForward())
        }
    }
}
