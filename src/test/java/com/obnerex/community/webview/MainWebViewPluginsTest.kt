/*
 * MainWebViewPage lets a test call the app's page plug-ins the way the page does. call hands a
 * method and its JSON arguments to the plug-in's JavaScript interface on the started web view.
 * runLooper and pumpUntil advance the main looper and clock while recording each script the web
 * view evaluates. answers waits for a call's promise and callback scripts, then returns the
 * callback arguments. A subclass must set start before any of these run. MainWebViewPluginsTest
 * uses them for biometrics, app review and the barcode scanner, feeding a bulk scan with decoded
 * frames through the scanner's analyzer.
 */
package com.obnerex.community.webview

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode as VisionBarcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerActivity
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerInstance
import com.salesforce.nimbus.plugin.barcodescanner.DefaultBarcodeScannerFragment
import com.salesforce.nimbus.plugin.barcodescanner.R
import java.lang.reflect.Proxy
import java.time.Duration
import com.obnerex.community.navigation.NavStart
import com.obnerex.community.app.AppCoreTest
import com.salesforce.nimbus.bridge.webview.WebViewBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSystemClock

/**
 * The page plug-ins as the started app binds them to the first tab's web view, called through
 * the interfaces the page sees.
 */
abstract class MainWebViewPage : AppCoreTest() {
    /**
     * The scripts the web view has evaluated since the last answers call, in order; answers
     * empties the list.
     */
    private val scripts = mutableListOf<String>()
    /**
     * The last script recorded, compared by identity: the same string object seen again on a later
     * pass is not added twice, while an equal script evaluated anew is a new object and is kept.
     */
    private var seen: String? = null
    /**
     * Each test sets this to its started screen before using call, runLooper or answers, all of
     * which read its web view.
     */
    protected lateinit var start: NavStart

    protected fun call(plugin: String, method: String, argsJson: String) {
        // The plug-in is reached through the interface registered as _nimbus_ plus its name; the
        // cast throws when that interface is missing.
        val page = shadowOf(start.engine).getJavascriptInterface("_nimbus_$plugin") as WebViewBinder.PageInterface
        // The promise id is p- plus the method name, and answers looks for that id; two calls of
        // one method before answers share it.
        page.call(method, argsJson, "p-$method")
    }

    /** Runs the main looper a task at a time, keeping each script evaluated in the page. */
    protected fun runLooper() {
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            // The shadow keeps only the latest evaluated script, so it is read before each task
            // and once more when the looper is idle; only scripts that are still the latest
            // between tasks get recorded.
            shadowOf(start.engine).lastEvaluatedJavascript?.let { if (seen !== it) scripts += it; seen = it }
            // Returns as soon as nothing is due now; tasks scheduled for later wait until
            // pumpUntil advances the clock.
            if (looper.isIdle) return
            looper.runOneTask()
        }
    }

    protected fun pumpUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        // The timeout is measured in real time, while the looper's clock moves separately by 100
        // ms a round.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            runLooper()
            // done is checked after each drain, so a condition that is already true returns after
            // one runLooper, without advancing the clock.
            if (done()) return true
            // the clock only: runLooper then runs what fell due a task at a time, missing no script
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            // A short real pause lets work on other threads progress before the next round.
            Thread.sleep(20)
        }
        // false on timeout; callers wrap the call in check or assertTrue so that a timeout fails
        // the test.
        return false
    }

    /** The arguments of every page callback [callbackId] got, once the call's promise resolved. */
    protected fun answers(callbackId: String, method: String): List<String> {
        // For b1 the script starts with __nimbus.callCallback("b1", and the rest, up to the
        // closing parenthesis, is the arguments, such as [true,null].
        val prefix = "__nimbus.callCallback(\"$callbackId\","
        // Both the promise resolution for this method and at least one callback must have been
        // seen; when either is missing, the failure message lists the recorded scripts.
        check(pumpUntil { scripts.any { it.startsWith("__nimbus.resolvePromise(\"p-$method\",") } && scripts.any { it.startsWith(prefix) } }) { "no answer to $callbackId in $scripts" }
        // Strips the prefix and the final parenthesis from each matching script, then empties the
        // record so the next answers sees only newer scripts.
        return scripts.filter { it.startsWith(prefix) }.map { it.removePrefix(prefix).removeSuffix(")") }.also { scripts.clear() }
    }
}

@RunWith(RobolectricTestRunner::class)
class MainWebViewPluginsTest : MainWebViewPage() {

    @Test
    fun thePagePlugInsAnswerThroughTheMainWebView() {
        val app = RuntimeEnvironment.getApplication()
        start = NavStart().start().shown()
        // Waits for the biometrics interface to be bound on the web view before any plug-in is
        // called.
        pumpUntil { shadowOf(start.engine).getJavascriptInterface("_nimbus_biometricsService") != null }

        // With the shadow reporting that biometrics can authenticate, the readiness call answers
        // true with no error.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        call("biometricsService", "isBiometricsReady", """[null, "b1"]""")
        assertEquals(listOf("[true,null]"), answers("b1", "isBiometricsReady"))

        // There is no Play Store app under Robolectric, so the review request answers
        // UNKNOWN_REASON with the review error's text.
        call("appReviewService", "requestAppReview", """[null, "r1"]""")
        assertEquals(
            listOf("""[{"code":"UNKNOWN_REASON","message":"-1: Review Error(-1): The Play Store app is either not installed or not the official version. """ +
                """(https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#PLAY_STORE_NOT_FOUND)"}]"""),
            answers("r1", "requestAppReview")
        )

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With the camera permission granted, a scan asking for an unknown type answers an empty
        // code list and INVALID_BARCODE_TYPE_REQUESTED, naming the type.
        call("barcodeScanner", "scan", """[{"barcodeTypes": ["bogus"]}, "s1"]""")
        assertEquals(
            listOf("""[[],{"code":"INVALID_BARCODE_TYPE_REQUESTED","message":"Invalid barcode type requested: bogus"}]"""),
            answers("s1", "scan")
        )

        start.controller.pause().stop().destroy()
    }

    @Test
    fun aBulkScanReturnsTheCollectedCodesOnDoneAndClosingIsACancel() {
        val app = RuntimeEnvironment.getApplication()
        start = NavStart().start().shown()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric's device has no camera of its own: one at the back
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        // Registered as camera 0, so the scanner finds a back-facing camera to open.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)

        fun open(): BarcodeScannerActivity {
            var intent: Intent? = null
            // Waits for the intent the plug-in starts; nextStartedActivity also removes it, so
            // each open takes a new one.
            check(pumpUntil { intent = shadowOf(app).nextStartedActivity; intent != null })
            // Builds the scanner activity from that intent and runs it up to resumed, then drains
            // the looper so that its fragment is in place.
            return Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get().also { runLooper() }
        }
        // In bulk mode the scanner collects codes until Done rather than answering on the first
        // one.
        call("barcodeScanner", "scan", """[{"barcodeTypes": ["qr", "ean13"], "enableBulkScan": true}, "s1"]""")
        val activity = open()
        val scanner = BarcodeScannerInstance.fragment as DefaultBarcodeScannerFragment
        // ML Kit's answers for camera frames, as the analyzer hands them on
        val found = scanner.barcodeAnalyzer.javaClass.getDeclaredField("onSuccess").apply { isAccessible = true }
            .get(scanner.barcodeAnalyzer) as (List<VisionBarcode>, ImageProxy) -> Unit
        // Every method of this image info answers null, or zero where an int is returned.
        val info = fake<ImageInfo>()
        // A frame that converts to a 4 by 4 bitmap and gives that image info; all other methods
        // answer null or zero.
        val frame = fake<ImageProxy> { name -> when (name) { "toBitmap" -> Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888); "getImageInfo" -> info; else -> null } }
        // The same QR value arrives twice, and bulk mode counts it once, so three frames leave two
        // items.
        for ((format, value) in listOf(VisionBarcode.FORMAT_QR_CODE to "member-7", VisionBarcode.FORMAT_EAN_13 to "4006381333931", VisionBarcode.FORMAT_QR_CODE to "member-7")) {
            found(listOf(VisionBarcode(fake<BarcodeSource> { name -> when (name) { "getFormat" -> format; "getRawValue" -> value; else -> null } })), frame)
            // Lets 300 ms of looper time pass after each frame, so the scanner handles it before
            // the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        // The counter reads 2 after member-7, 4006381333931 and member-7 again.
        assertEquals("Items: 2", scanner.binding.itemsCount.text.toString())
        // Done answers the page with the collected codes in the order first seen, each as a type
        // and a value, and with no error.
        scanner.binding.doneButton.performClick()
        assertEquals(
            listOf("""[[{"type":"qr","value":"member-7"},{"type":"ean13","value":"4006381333931"}],null]"""),
            answers("s1", "scan")
        )
        // the scanner stays until the page dismisses it
        call("barcodeScanner", "dismiss", "[]")
        // dismiss from the page finishes the scanner activity.
        assertTrue(pumpUntil { activity.isFinishing })

        call("barcodeScanner", "scan", """[{"barcodeTypes": ["qr"]}, "s2"]""")
        // Closing the scanner instead of pressing Done answers an empty list with USER_DISMISSED.
        open().findViewById<View>(R.id.close_button).performClick()
        assertEquals(
            listOf("""[[],{"code":"USER_DISMISSED","message":"The user dismissed the scanner."}]"""),
            answers("s2", "scan")
        )
        start.controller.pause().stop().destroy()
    }

    /** A stand-in for an interface of the camera or ML Kit: [answer] by method name, else zero or null. */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Int::class.javaPrimitiveType) 0 else null
        } as T
}
