// Stand-in for the page-bridge runtime (Nimbus), written from the app's calls: binds plug-ins to a
// WebView. Each bound plug-in is added with addJavascriptInterface as "_nimbus_<pluginName>";
// the page calls `call(methodName, argsJson, promiseId)` on it (`methods()` lists the names), and
// the answers come back through evaluateJavascript as
// `__nimbus.resolvePromise(promiseId, resultJson, errorMessageOrNull)` and, for each callback call,
// `__nimbus.callCallback(callbackId, [argsJson...])`.
package com.salesforce.nimbus.bridge.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.Binder
import com.salesforce.nimbus.Bridge
import com.salesforce.nimbus.DefaultBinder
import com.salesforce.nimbus.DefaultBridge
import com.salesforce.nimbus.Runtime
import com.salesforce.nimbus.SerializablePluginMethodBinding
import java.util.concurrent.ExecutorService
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Builds a [WebViewBridge] on this WebView with the plug-ins bound in [init] and attaches it.
 */
fun WebView.bridge(init: WebViewBridge.Builder.() -> Unit): WebViewBridge =
    WebViewBridge.Builder().apply(init).attach(this)

class WebViewBridge internal constructor(
    private val webView: WebView,
    private val binders: List<Binder<WebView, String>>,
    internal val executorService: ExecutorService
) : DefaultBridge<WebView, String>(), Runtime<WebView, String> {

    override fun getJavascriptEngine(): WebView = webView

    /** Evaluates `functionName(args...)` in the page, on the main thread. */
    override fun invoke(functionName: String, args: Array<String>) {
        val script = "$functionName(${args.joinToString(",")})"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null)
        } else {
            Handler(Looper.getMainLooper()).post { webView.evaluateJavascript(script, null) }
        }
    }

    override fun detach() {
        binders.forEach {
            it.unbind(this)
            it.releaseObjects()
        }
        executorService.shutdown()
    }

    class Builder : Bridge.Builder<WebView, String, WebViewBridge>() {
        override fun createBinder(bindablePlugin: BindablePlugin): Binder<WebView, String> = WebViewBinder(bindablePlugin)

        override fun attach(
            javascriptEngine: WebView,
            executorService: ExecutorService,
            providedErrorHandler: ((error: Error) -> Boolean)?
        ): WebViewBridge {
            val bridge = WebViewBridge(javascriptEngine, builderBinders.toList(), executorService)
            bridge.errorHandler = providedErrorHandler
            builderBinders.forEach {
                if (it.errorHandler == null) it.errorHandler = providedErrorHandler
                it.bind(bridge)
            }
            return bridge
        }
    }
}

/**
 * Exposes one plug-in's bound methods to the page. Calls run on the bridge's executor.
 */
class WebViewBinder(bindablePlugin: BindablePlugin) :
    DefaultBinder<WebView, String>(bindablePlugin, bindablePlugin.pluginName, bindablePlugin.boundMethods) {

    override val logger: Logger = LoggerFactory.getLogger(WebViewBinder::class.java)

    val interfaceName: String = "_nimbus_$pluginName"

    private val pageInterface = PageInterface()

    override fun bind(jsRuntime: Runtime<WebView, String>) {
        javascriptRuntime = jsRuntime
        jsRuntime.getJavascriptEngine()?.addJavascriptInterface(pageInterface, interfaceName)
    }

    override fun unbind(jsRuntime: Runtime<WebView, String>) {
        jsRuntime.getJavascriptEngine()?.removeJavascriptInterface(interfaceName)
        javascriptRuntime = null
    }

    inner class PageInterface {
        @JavascriptInterface
        fun methods(): String = JsonArray(parameterTypesByBoundMethod.keys.map { JsonPrimitive(it) }).toString()

        @JavascriptInterface
        fun call(methodName: String, argsJson: String, promiseId: String) {
            val runtime = javascriptRuntime ?: return
            val binding = boundMethods.firstOrNull { it.methodName == methodName } as? SerializablePluginMethodBinding<*>
            if (binding == null) {
                reply(runtime, promiseId, "null", "No method $methodName on $pluginName")
                return
            }
            val run = Runnable {
                try {
                    val result = binding.invoke(argsJson) { callbackId, args ->
                        runtime.invoke("__nimbus.callCallback", arrayOf(quote(callbackId), "[${args.joinToString(",")}]"))
                    }
                    reply(runtime, promiseId, result, null)
                } catch (e: Throwable) {
                    val error = e as? Error ?: Error("$pluginName.$methodName failed: ${e.message}", e)
                    handleError("$pluginName.$methodName failed", error)
                    reply(runtime, promiseId, "null", error.message)
                }
            }
            (runtime as? WebViewBridge)?.executorService?.execute(run) ?: run.run()
        }
    }

    private fun reply(runtime: Runtime<WebView, String>, promiseId: String, result: String, error: String?) {
        runtime.invoke("__nimbus.resolvePromise", arrayOf(quote(promiseId), result, error?.let { quote(it) } ?: "null"))
    }

    private fun quote(value: String): String = JsonPrimitive(value).toString()
}
