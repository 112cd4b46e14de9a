package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import androidx.camera.core.ImageProxy

internal object Utils {
    /** True on an emulator, where the camera is replaced by the scanner simulator. */
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.PRODUCT.startsWith("sdk")

    /** The camera frame as a bitmap, turned upright. */
    fun convertImageToBitmap(image: ImageProxy): Bitmap {
        val bitmap = image.toBitmap()
        val degrees = image.imageInfo.rotationDegrees
        // An upright frame is returned as is, with no copy.
        if (degrees == 0) {
            return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // A 90-degree frame of 640x480 comes back as 480x640. Passing true filters the rotated
        // pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The failure for a request naming no type, or naming one that is not a [BarcodeType] (case is
     * ignored); null when every type can be scanned.
     */
    fun validateBarcodeTypes(context: Context, barcodeTypes: List<String>): BarcodeScannerFailure? {
        // An empty list is a failure of its own; it does not mean every type.
        if (barcodeTypes.isEmpty()) {
            return BarcodeScannerFailure.missingRequestedBarcodeTypes(context)
        }
        // The first unknown name is reported. "QR" and "qr" both match, while "ean-13" does not.
        val invalid = barcodeTypes.firstOrNull { type -> BarcodeType.entries.none { it.name == type.uppercase() } }
            ?: return null
        return BarcodeScannerFailure.invalidBarcodeTypeRequested(context, invalid)
    }
}
