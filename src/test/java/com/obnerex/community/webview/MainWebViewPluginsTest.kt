package com.obnerex.community.webview

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import java.time.Duration
import com.obnerex.community.navigation.NavStart
import com.obnerex.community.navigation.StartedAppTest
import com.salesforce.nimbus.bridge.webview.WebViewBinder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The page plug-ins as the started app binds them to the first tab's web view, called through
 * the interfaces the page sees.
 */
@RunWith(RobolectricTestRunner::class)
class MainWebViewPluginsTest : StartedAppTest() {
    private val scripts = mutableListOf<String>()
    private var seen: String? = null
    private lateinit var start: NavStart

    private fun call(plugin: String, method: String, argsJson: String) {
        val page = shadowOf(start.engine).getJavascriptInterface("_nimbus_$plugin") as WebViewBinder.PageInterface
        page.call(method, argsJson, "p-$method")
    }

    /** Runs the main looper a task at a time, keeping each script evaluated in the page. */
    private fun runLooper() {
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            shadowOf(start.engine).lastEvaluatedJavascript?.let { if (seen !== it) scripts += it; seen = it }
            if (looper.isIdle) return
            looper.runOneTask()
        }
    }

    private fun pumpUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            runLooper()
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return false
    }

    /** The arguments of every page callback [callbackId] got, once the call's promise resolved. */
    private fun answers(callbackId: String, method: String): List<String> {
        val prefix = "__nimbus.callCallback(\"$callbackId\","
        check(pumpUntil { scripts.any { it.startsWith("__nimbus.resolvePromise(\"p-$method\",") } && scripts.any { it.startsWith(prefix) } }) { "no answer to $callbackId in $scripts" }
        return scripts.filter { it.startsWith(prefix) }.map { it.removePrefix(prefix).removeSuffix(")") }.also { scripts.clear() }
    }

    @Test
    fun thePagePlugInsAnswerThroughTheMainWebView() {
        val app = RuntimeEnvironment.getApplication()
        start = NavStart().start().shown()
        pumpUntil { shadowOf(start.engine).getJavascriptInterface("_nimbus_biometricsService") != null }

        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        call("biometricsService", "isBiometricsReady", """[null, "b1"]""")
        assertEquals(listOf("[true,null]"), answers("b1", "isBiometricsReady"))

        call("appReviewService", "requestAppReview", """[null, "r1"]""")
        assertEquals(
            listOf("""[{"code":"UNKNOWN_REASON","message":"-1: Review Error(-1): The Play Store app is either not installed or not the official version. """ +
                """(https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#PLAY_STORE_NOT_FOUND)"}]"""),
            answers("r1", "requestAppReview")
        )

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        call("barcodeScanner", "scan", """[{"barcodeTypes": ["bogus"]}, "s1"]""")
        assertEquals(
            listOf("""[[],{"code":"INVALID_BARCODE_TYPE_REQUESTED","message":"Invalid barcode type requested: bogus"}]"""),
            answers("s1", "scan")
        )

        start.controller.pause().stop().destroy()
    }
}
