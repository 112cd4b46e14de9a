/*
 * Lets Kotlin code run a JavaScript expression that yields a Promise and suspend until that
 * promise settles. eval takes a fresh id and sends an Enqueue holding a deferred into the results
 * channel. It then runs wrapper script on the main thread, and that script reports back through
 * resolveJson or rejectJson with the same id. A single coroutine started in init reads the channel
 * in order and completes the matching deferred. Because the Enqueue is sent before the script
 * runs, each registration is ahead of any outcome for its id.
 */
package com.obnerex.community.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.obnerex.community.interfaces.JsInterface
import com.obnerex.community.javascript.JavascriptEvaluator
import com.obnerex.community.scopes.AppScope
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class PromiseJsInterface(
    private val evaluator: JavascriptEvaluator,
    private val webView: WeakReference<WebView?>,
    private val scope: CoroutineScope,
) : JsInterface, CoroutineScope by scope {

    override val jsName = "_NativePromise"

    private val id = AtomicLong(0)
    /**
     * Registrations and outcomes share one ordered stream; an outcome whose id has no waiting
     * entry is dropped.
     */
    private val results = Channel<PromiseResult>(Channel.UNLIMITED)

    init {
        // Pairs each enqueued promise with the result reported back from JavaScript.
        launch {
            // Only this coroutine touches the map, so it needs no locking.
            val waiting = mutableMapOf<Long, CompletableDeferred<PromiseResult>>()
            for (result in results) {
                when (result) {
                    is PromiseResult.Enqueue -> waiting[result.id] = result.result
                    is PromiseResult.Resolved -> waiting[result.id]?.complete(result)
                    is PromiseResult.Rejected -> waiting[result.id]?.complete(result)
                }
            }
        }
    }

    @JavascriptInterface
    fun resolveJson(id: Long, json: String) {
        // Called on a WebView binder thread, not the main thread; trySend never suspends because
        // the channel is unlimited. JSON that is not an object is passed on as an empty object.
        results.trySend(
            PromiseResult.Resolved(
                id,
                objectOrEmpty(json),
            ),
        )
    }

    @JavascriptInterface
    fun rejectJson(id: Long, json: String) {
        results.trySend(
            PromiseResult.Rejected(
                id,
                objectOrEmpty(json),
            ),
        )
    }

    /**
     * Valid JSON that is not an object, such as "42" or "[1]", also throws here and yields an
     * empty object.
     */
    private fun objectOrEmpty(json: String): JSONObject = try {
        JSONObject(json)
    } catch (e: JSONException) {
        JSONObject()
    }

    suspend fun eval(jsThatEvaluatesToPromise: String): PromiseResult = withContext(AppScope.coroutineContext) {
        // addAndGet returns the new value, so ids start at 1.
        val thisId = id.addAndGet(1)
        val deferred = PromiseResult.Enqueue(thisId).also { results.send(it) }
        withContext(Dispatchers.Main) {
            (webView.get() ?: return@withContext deferred.result.complete(PromiseResult.Rejected(thisId, JSONObject()))).let {
                evaluator.evaluateJavaScript(
                    it,
                    """
                $jsThatEvaluatesToPromise.then(
                    function(value) { $jsName.resolveJson($thisId, JSON.stringify(value)); },
                    function(value) { $jsName.rejectJson($thisId, JSON.stringify(value)); })
            """,
                )
            }
        }
        // Suspends until the consumer coroutine receives a Resolved or Rejected carrying this id.
        deferred.result.await()
    }
}
