/*
 * Runs JavaScript in a WebView and wraps the outcome in an EvaluationResult, and shows or hides a
 * loading indicator. The file overload reads the asset text on the network context, then passes it
 * to the string overload. The string overload checks isDestroyed, switches to the app context and
 * suspends until the WebView callback replies.
 */
package com.obnerex.community.javascript

import android.view.View
import android.webkit.WebView
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.PlayPubLoggerService
import com.obnerex.community.webview.LoadingView
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

interface JavascriptEvaluator : LoadingView {

    var isDestroyed: Boolean

    /**
     * Evaluates a JavaScript string and returns a result
     */
    suspend fun <T : WebView> evaluateJavaScript(
        view: T,
        script: String
    ): EvaluationResult {

        // Checked before any context switch, so a destroyed view returns at once and the script is
        // never sent.
        if (isDestroyed) {
            PlayPubLoggerService.logger.w("JavaScript could not be evaluated because the WebView has been destroyed.")
            return EvaluationResult.Error.WebViewDestroyed
        }

        // The WebView call runs on AppScope's context, and withContext hands the result back on
        // the caller's context.
        return withContext(AppScope.coroutineContext) {

            // Turns the callback API into a suspend call by resuming once, with the callback's
            // value.
            suspendCancellableCoroutine { cont ->

                view.evaluateJavascript(script) { result ->
                    cont.resume(
                        if (!result.isNullOrEmpty()) {
                            // A null or empty reply maps to Empty; any other text, such as "42",
                            // is kept as Object.
                            EvaluationResult.JavaScript.Object(result)
                        } else {
                            EvaluationResult.JavaScript.Empty
                        }
                    )
                }
            }
        }
    }

    /**
     * Reads the specified JavaScript file on the network context and evaluates it
     */
    suspend fun evaluateJavaScript(
        view: WebView,
        path: File
    ): EvaluationResult {

        // The asset read blocks, so it runs on the network context before evaluation.
        val script = withContext(NetworkScope.coroutineContext) {
            getJavascriptAsString(view, path)
        }
        return evaluateJavaScript(view, script)
    }

    override fun showLoadingIndicator() {
        // Launched on AppScope so the visibility change runs on its context; a null indicator is
        // skipped.
        AppScope.launch {
            loadingIndicator?.visibility = View.VISIBLE
        }
    }

    override fun hideLoadingIndicator() {
        AppScope.launch {
            loadingIndicator?.visibility = View.GONE
        }
    }

    fun destroy()

    companion object {

        /**
         * Reads a JavaScript file from the assets as text. The WebView instance is only used to access its
         * [android.content.res.Resources].
         */
        fun getJavascriptAsString(view: WebView, path: File): String {
            // use closes the reader even if readText throws; a missing asset makes open throw.
            return view.resources.assets.open(path.toString()).bufferedReader().use {
                it.readText()
            }
        }
    }
}
