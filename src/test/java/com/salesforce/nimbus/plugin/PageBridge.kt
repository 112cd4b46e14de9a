package com.salesforce.nimbus.plugin

import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.bridge.webview.WebViewBinder
import com.salesforce.nimbus.bridge.webview.bridge
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A WebView with one plug-in bound, called the way the page calls it, keeping every script the
 * bridge evaluates in the page.
 */
internal class PageBridge(private val plugin: BindablePlugin) {
    val scripts = mutableListOf<String>()

    /**
     * Scripts are recorded instead of run, and resultCallback is never called.
     */
    private val webView = object : WebView(RuntimeEnvironment.getApplication()) {
        override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
            // Locked because the bridge may evaluate scripts from threads other than the test's.
            synchronized(scripts) { scripts += script }
        }
    }

    init {
        webView.bridge { bind(plugin) }
    }

    fun call(method: String, argsJson: String) {
        // Each call uses "p-" + method as its promise id; awaitReturn looks for that same id.
        val page = shadowOf(webView).getJavascriptInterface("_nimbus_${plugin.pluginName}") as WebViewBinder.PageInterface
        page.call(method, argsJson, "p-$method")
    }

    /** The arguments of the page's call of callback [callbackId], waiting for it while the main looper runs. */
    fun awaitCallback(callbackId: String): String = await("__nimbus.callCallback(\"$callbackId\",")

    /** What the page's promise of [method] resolves with, once the method has returned. */
    fun awaitReturn(method: String): String = await("__nimbus.resolvePromise(\"p-$method\",")

    private fun await(prefix: String): String {
        // At most 1000 rounds of 10 ms, about 10 s, idling the main looper each round.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Takes the first matching script, so awaiting the same id twice gives the same
            // answer. Example: __nimbus.callCallback("cb1",[null]) gives [null].
            synchronized(scripts) { scripts.firstOrNull { it.startsWith(prefix) } }?.let { return it.removePrefix(prefix).removeSuffix(")") }
            Thread.sleep(10)
        }
        fail("no $prefix in $scripts")
        // fail always throws. This line only satisfies the String return type.
        throw AssertionError()
    }
}
