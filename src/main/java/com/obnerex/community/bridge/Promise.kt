package com.obnerex.community.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.obnerex.community.javascript.EvaluationResult
import com.obnerex.community.javascript.JavascriptEvaluator
import com.obnerex.community.scopes.BackgroundScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Call within javascript to return a promise which can have [then], [catch] or [finally]
 * run against it.
 *
 * Instances of this class are created in Kotlin, then returned back to Javascript.
 */
class Promise<T>(private val webView: WebView,
                 private val javaScriptEvaluator: JavascriptEvaluator,
                 private val jsonConverter: JsonConverter,
                 private val scope: CoroutineScope,
                 private val block: suspend () -> T) {

    /**
     * Starts as soon as the promise is built, even if no handler is ever attached. Every
     * throwable, including cancellation, becomes Result.Error, so awaiting this never throws.
     */
    internal val deferredResult = scope.async {
        try {
            Result.Ok(block())
        } catch (ex: Throwable) {
            Result.Error(ex)
        }
    }

    // jobs launched by then, catch and finally
    internal var thenTask: Job? = null
    internal var catchTask: Job? = null
    internal var finallyTask: Job? = null

    /**
     * Run the passed javascript function only when we have a successful result.
     * In the case of an exception, run nothing.
     */
    @JavascriptInterface
    fun then(func: String): Promise<T> {
        // A second call launches another job and only the newest is kept here. Handlers attached
        // after completion still run with the stored result.
        thenTask = scope.launch {
            when (val result = deferredResult.await()) {
                is Result.Ok -> {
                    val json = toJson(result)
                    invokeJavaScriptFunction(func, json)
                }
                else -> {}
            }
        }

        // Returning this lets the page chain then, catch and finally; their jobs run
        // independently, so their order is not guaranteed.
        return this
    }

    /**
     * Run the passed javascript function only when we have an unsuccessful result.
     * In the case of a successful completion of the promise, run nothing.
     */
    @JavascriptInterface
    fun catch(func: String): Promise<T> {
        catchTask = scope.launch {
            when (val result = deferredResult.await()) {
                is Result.Error -> {
                    val json = toJson(result)
                    invokeJavaScriptFunction(func, json)
                }
                else -> {}
            }
        }

        return this
    }

    /**
     * Run the passed javascript function once the promise completes, whatever the result,
     * without passing it any data.
     */
    @JavascriptInterface
    fun finally(func: String): Promise<T> {
        finallyTask = scope.launch {
            deferredResult.await()
            javaScriptEvaluator.evaluateJavaScript(webView, "($func)()")
        }

        return this
    }

    private suspend fun toJson(result: Result<T>): String {
        // Conversion runs on the BackgroundScope context rather than the caller's scope.
        return withContext(BackgroundScope.coroutineContext) {
            jsonConverter.convert(result)
        }
    }

    private suspend fun invokeJavaScriptFunction(func: String, json: String): EvaluationResult {
        // The function source is wrapped in parentheses so an expression can be called at once,
        // e.g. "function(r){}" with "{}" gives "(function(r){})({})".
        return javaScriptEvaluator.evaluateJavaScript(webView, "($func)($json)")
    }
}
