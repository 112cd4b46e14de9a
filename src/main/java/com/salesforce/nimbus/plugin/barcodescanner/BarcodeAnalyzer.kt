/*
 * Sends camera frames to an ML Kit scanner and brings its answers back to the main thread. analyze
 * closes a frame at once when scanning is paused or the frame has no image. Otherwise the success,
 * failure and completion listeners all run on the main executor, and only the completion listener
 * closes the frame, so onSuccess can still read it.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Context
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode as VisionBarcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.barcode.BarcodeScannerOptions as VisionScannerOptions

/**
 * Runs ML Kit over each camera frame, looking only for [barcodeTypes]. Results and failures are
 * reported on the main thread; the frame stays open until its results have been handled. While
 * paused, frames are dropped.
 */
internal class BarcodeAnalyzer(
    context: Context,
    private val onSuccess: (List<VisionBarcode>, ImageProxy) -> Unit,
    internal val onFailure: (Exception) -> Unit,
    barcodeTypes: List<BarcodeType>,
) : ImageAnalysis.Analyzer {
    /**
     * Volatile because the UI sets it while analyze reads it on the analysis thread. It is checked
     * again when results arrive, so pausing between a scan and its result drops that result.
     */
    @Volatile
    var isPaused = false

    private val mainExecutor = ContextCompat.getMainExecutor(context)
    private val formats = barcodeTypes.map { it.visionFormat }
    /**
     * Built lazily on the first frame. The builder takes the first format separately from the
     * rest, so an empty type list makes first() throw here.
     */
    private val scanner: BarcodeScanner by lazy {
        BarcodeScanning.getClient(
            VisionScannerOptions.Builder().setBarcodeFormats(formats.first(), *formats.drop(1).toIntArray()).build()
        )
    }

    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (isPaused || mediaImage == null) {
            imageProxy.close()
            return
        }
        // Passing rotationDegrees lets ML Kit read the image upright, so the corner points it
        // returns are in the upright frame.
        scanner.process(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees))
            .addOnSuccessListener(mainExecutor) { barcodes ->
                try {
                    if (!isPaused) onSuccess(barcodes, imageProxy)
                } catch (e: Exception) {
                    // An exception from onSuccess is reported as a failure instead of escaping the
                    // listener, and the completion listener still closes the frame.
                    onFailure(e)
                }
            }
            .addOnFailureListener(mainExecutor) { onFailure(it) }
            .addOnCompleteListener(mainExecutor) { imageProxy.close() }
    }
}
