package com.salesforce.nimbus.plugin

import android.Manifest
import com.google.mlkit.vision.barcode.common.Barcode as VisionBarcode
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeScannerPlugin
import com.salesforce.nimbus.plugin.barcodescanner.BarcodeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
        val page = PageBridge(BarcodeScannerPlugin(app, null))

        page.call("scan", """[{"barcodeTypes": ["qr", "bogus"]}, "cb1"]""")
        assertEquals(
            """[[],{"code":"INVALID_BARCODE_TYPE_REQUESTED","message":"Invalid barcode type requested: bogus"}]""",
            page.awaitCallback("cb1")
        )

        page.call("scan", """[{"barcodeTypes": []}, "cb2"]""")
        assertEquals(
            """[[],{"code":"MISSING_REQUESTED_BARCODE_TYPES","message":"No barcode types were requested."}]""",
            page.awaitCallback("cb2")
        )
    }

    @Test
    fun visionFormatsMapToTheirTypesAndOthersAreRefused() {
        assertEquals(BarcodeType.QR, BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_QR_CODE))
        assertEquals(BarcodeType.UPCA, BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_UPC_A))
        assertEquals(BarcodeType.CODE128, BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_CODE_128))
        assertThrows(IllegalArgumentException::class.java) { BarcodeType.fromVisionBarcode(VisionBarcode.FORMAT_UNKNOWN) }
    }
}
