package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity

/**
 * Navigation of the page's custom scanner UI: links of the form `nimbus-barcode-scanner://close`
 * (also `confirm`, `clear`, `done`) press the scanner's buttons; any other link opens outside the
 * scanner.
 */
internal class BarcodeScannerCustomSchemeHandler(
    private val hostActivity: FragmentActivity,
    private val fragment: DefaultBarcodeScannerFragment,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        // Links outside the scanner scheme are handed to another app with ACTION_VIEW and never
        // load in this WebView.
        if (url.scheme != SCHEME) {
            hostActivity.startActivity(Intent(Intent.ACTION_VIEW, url))
            return true
        }
        // An unknown host does nothing. Returning true still keeps the WebView from trying to load
        // the scheme URL.
        when (url.host) {
            "close" -> fragment.onClosePressed()
            "confirm" -> fragment.onConfirmPressed()
            "clear" -> fragment.onClearPressed()
            "done" -> fragment.onDonePressed()
        }
        return true
    }

    companion object {
        const val SCHEME = "nimbus-barcode-scanner"
    }
}
