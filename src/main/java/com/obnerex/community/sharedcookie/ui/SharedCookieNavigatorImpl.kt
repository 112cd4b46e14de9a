/*
 * Carries out SharedCookieNavigator commands by moving the given WebView through its history, and
 * closes the screen by finishing the hosting activity.
 */
package com.obnerex.community.sharedcookie.ui

import android.webkit.WebView

import androidx.activity.ComponentActivity

internal class SharedCookieNavigatorImpl(
    private val activity: ComponentActivity,
    private val webView: WebView
): SharedCookieNavigator {
    override fun goForward() {
        webView.goForward()
    }

    override fun goBack() {
        webView.goBack()
    }

    override fun close() {
        activity.finish()
    }
}
