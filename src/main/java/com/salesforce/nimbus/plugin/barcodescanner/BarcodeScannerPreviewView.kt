/*
 * startScan requests the process camera provider. Once it is ready on the main thread, startScan
 * binds a preview and a frame analysis to the given owner's lifecycle on the selected camera, then
 * applies the flashlight setting. The selector is read only at bind time, so setCamera must come
 * before startScan to take effect. Frames are analysed on one private background thread, which
 * onDestroy shuts down after unbinding.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.salesforce.nimbus.plugin.barcodescanner.databinding.BarcodePreviewBinding
import java.util.concurrent.Executors

/**
 * The camera preview of the scanner, with frame analysis bound to the scanning fragment's
 * lifecycle. Observing that lifecycle, it lets go of the camera when the fragment is destroyed.
 */
public class BarcodeScannerPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val binding = BarcodePreviewBinding.inflate(LayoutInflater.from(context), this, true)
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null

    public fun setCamera(cameraFacing: CameraFacing) {
        cameraSelector = if (cameraFacing == CameraFacing.FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
    }

    public fun setFlashlightMode(enabled: Boolean) {
        // Does nothing before a camera is bound or when the camera has no flash unit.
        camera?.takeIf { it.cameraInfo.hasFlashUnit() }?.cameraControl?.enableTorch(enabled)
    }

    /** Shows the camera and feeds its frames to [analyzer]; a camera that cannot start is its failure. */
    internal fun startScan(owner: LifecycleOwner, analyzer: BarcodeAnalyzer, enableFlashlight: Boolean) {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            try {
                val provider = future.get()
                cameraProvider = provider
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(binding.barcodePreview.surfaceProvider) }
                // Keeping only the latest frame means frames that arrive while the analyzer still
                // holds one open are dropped, not queued.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .also { it.setAnalyzer(analysisExecutor, analyzer) }
                // Clears whatever an earlier call bound, so starting again replaces the old use
                // cases instead of adding a second set.
                provider.unbindAll()
                camera = provider.bindToLifecycle(owner, cameraSelector, preview, analysis)
                setFlashlightMode(enableFlashlight)
            } catch (e: Exception) {
                // A provider that fails to load and a bind that fails both end here and are
                // reported through the analyzer.
                analyzer.onFailure(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cameraProvider?.unbindAll()
        analysisExecutor.shutdown()
    }
}
