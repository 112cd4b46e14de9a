package com.obnerex.community.webview

import android.webkit.WebView

import com.obnerex.community.javascript.JavascriptEvaluator

/**
 * Provides access to a web view and the JavaScript evaluator that runs scripts in it.
 */
interface CommunityWebViewEngineProvider : WebViewSettings {
    /**
     * For the engine, this returns the same object as webView.
     */
    val JSEvaluator: JavascriptEvaluator

    /**
     * This is the view that the evaluator runs scripts in.
     */
    val webView: WebView
}
