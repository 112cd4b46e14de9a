package com.obnerex.community.bridge

import android.webkit.WebView
import com.obnerex.community.javascript.JavascriptEvaluator
import kotlinx.coroutines.CoroutineScope

/**
 * Generator for [Promise] objects. This is intended to be a singular point-of-entry for
 * everyone needing promises in our application.
 *
 * @property webView so we can evaluate javascript.
 * @property evaluator utility class for handing JS snippets back to the webView.
 *
 * @see Promise
 */
class BridgePromiseManager(
    private val scope: CoroutineScope,
    private val webView: WebView,
    private val evaluator: JavascriptEvaluator
) {

    /**
     * Returns a promise.
     *
     * The discreet [T] return type is so that we can have type re-inflation through the promise
     * usage for the various types we're going to be handing back.
     *
     * @return [Promise] of [T].
     *
     * @see Promise
     */
    fun <T> promise(block: suspend () -> T) =
        Promise(webView, evaluator, BridgeJsonConverter, scope, block)

    /**
     * Convenience method to pass an exception into the flow of the promise-resolution.
     *
     * @return [Promise] object that will resolve to an error
     */
    fun reject(t: Throwable) = Promise(
        webView,
        evaluator,
        BridgeJsonConverter,
        scope
    ) { throw t }
}
