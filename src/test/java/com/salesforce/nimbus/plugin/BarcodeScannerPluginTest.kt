/*
 * Calls the barcode scanner plug-in directly through the page bridge. Scans with an unknown type
 * or with no types fail before any scanner opens. A valid scan starts BarcodeScannerActivity with
 * the instruction text, then fails because the device has no camera. A host enablement check that
 * refuses answers SERVICE_NOT_ENABLED and is logged once. ML Kit formats map to the plug-in's
 * barcode types.
 */
package com.salesforce.nimbus.plugin

import android.Manifest
import com.google.mlkit.vision.barcode.common.Barcode as VisionBarcode
import com.salesforce.nimbus.platform.EnablementCheckResult
import com.salesforce.nimbus.platform.NimbusLogLevel
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.platform.NimbusPluginFailure
import com.salesforce.nimbus.platform.ServiceAccessException
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerActivity
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerPlugin
import com.salesforce.nimbus.plugin.barcodescanner.R
import android.widget.TextView
import org.robolectric.Robolectric
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerPluginTest {

    @Test
    fun scanOfAnUnknownOrOfNoTypeFailsBeforeAnyScannerOpens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val plugin = BarcodeScannerPlugin(app, null)
        val page = PageBridge(plugin)

        // One unknown type among valid ones fails the whole scan, with an empty result list.
        page.call("scan", """[{"barcodeTypes": ["qr", "bogus"]}, "cb1"]""")
        assertEquals(
            """[[],{"code":"INVALID_BARCODE_TYPE_REQUESTED","message":"Invalid barcode type requested: bogus"}]""",
            page.awaitCallback("cb1")
        )
        // Waits up to 5 seconds, 500 polls of 10 ms, for the plug-in to clear its callback, so the
        // next scan starts with none pending.
        repeat(500) { if (plugin.callback != null) Thread.sleep(10) } // the failed scan is dismissed

        // An empty type list is refused with a code of its own.
        page.call("scan", """[{"barcodeTypes": []}, "cb2"]""")
        assertEquals(
            """[[],{"code":"MISSING_REQUESTED_BARCODE_TYPES","message":"No barcode types were requested."}]""",
            page.awaitCallback("cb2")
        )
    }

    @Test
    fun theScannerOpensForTheScanAndADeviceWithoutCameraAnswersWithAFailure() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val page = PageBridge(BarcodeScannerPlugin(app, null))

        page.call("scan", """[{"barcodeTypes": ["qr"], "instructionText": "Point at a code"}, "cb1"]""")
        var intent = shadowOf(app).nextStartedActivity
        // The intent may not be there right after call returns, so it is polled every 10 ms, up to
        // 500 times.
        repeat(500) { if (intent == null) { Thread.sleep(10); intent = shadowOf(app).nextStartedActivity } }
        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get()

        // The instructionText option becomes the scanner's status text.
        assertEquals("Point at a code", activity.findViewById<TextView>(R.id.status_text).text.toString())
        val answer = page.awaitCallback("cb1")
        // Robolectric's device has no camera, so the page gets UNKNOWN_REASON with the exception
        // text; only the start of the message is compared.
        assertTrue(answer, answer.startsWith("""[[],{"code":"UNKNOWN_REASON","message":"java.lang.IllegalArgumentException: No available camera"""))
        // After that failure the scanner activity is finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aResumeTheHostDisabledIsAnsweredAndLoggedOnce() {
        val logger = RecordingLogger()
        val plugin = BarcodeScannerPlugin(RuntimeEnvironment.getApplication(), logger)
        // The enablement check fails at once with PLUGIN_NOT_ENABLED and the reason off.
        plugin.enablementCheck = { _, complete ->
            complete(EnablementCheckResult.failure("off", ServiceAccessException.ExceptionKind.PLUGIN_NOT_ENABLED))
        }
        val page = PageBridge(plugin)

        page.call("resumeCapture", """["cb1"]""")

        // The failure message joins the exception kind and the reason with a dash.
        assertEquals("""[null,{"code":"SERVICE_NOT_ENABLED","message":"PLUGIN_NOT_ENABLED - off"}]""", page.awaitCallback("cb1"))
        // Waits for resumeCapture's own return to the page before the logger's lists are read.
        page.awaitReturn("resumeCapture")
        // Exactly one error line and exactly one ended task, both for the BarcodeCapture task.
        assertEquals(listOf("BarcodeCapture ERROR PLUGIN_NOT_ENABLED - off"), logger.logs)
        assertEquals(listOf("BarcodeCapture SERVICE_NOT_ENABLED"), logger.ended)
    }

    /**
     * Records each log call as task, level and message, and each ended task with its failure code;
     * task starts are ignored.
     */
    private class RecordingLogger : NimbusLogger {
        override var currentLogLevel = NimbusLogLevel.DEBUG
        val logs = mutableListOf<String>()
        val ended = mutableListOf<String>()

        override fun log(pluginId: String, pluginVersion: String, taskName: String, message: String, level: NimbusLogLevel) {
            logs += "$taskName $level $message"
        }

        override fun nimbusTaskStarted(pluginId: String, pluginVersion: String, taskName: String) {}

        override fun nimbusTaskEnded(
            pluginId: String, pluginVersion: String, taskName: String, taskResults: HashMap<String, Any>?, failure: NimbusPluginFailure?
        ) {
            // failure?.code is null for a task that ended without a failure, and it is then
            // written as the text null.
            ended += "$taskName ${failure?.code}"
        }
    }

    @Test
    fun visionFormatsMapToTheirTypesAndOthersAreRefused() {
        assertEquals(BarcodeType.QR, BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_QR_CODE))
        assertEquals(BarcodeType.UPCA, BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_UPC_A))
        assertEquals(BarcodeType.CODE128, BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_CODE_128))
        // FORMAT_UNKNOWN has no barcode type and throws.
        assertThrows(IllegalArgumentException::class.java) { BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_UNKNOWN) }
    }
}
