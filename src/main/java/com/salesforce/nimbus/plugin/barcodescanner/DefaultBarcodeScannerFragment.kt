/*
 * Runs a camera barcode-scanning session inside a fragment and hands the detected barcodes back
 * through submitResults. startScanningSession posts work through mainHandler and first calls
 * setupViews, which resets per-session state, builds a BarcodeAnalyzer and sizes the layout from
 * scannerOptions. The analyzer's callback, or a simulator button on an emulator, feeds
 * produceOutputBarcode. That method either caches the barcodes for manual confirmation or calls
 * configureForSuccess, which appends to the bulk list or pauses the analyzer and submits.
 * configureForScan returns the UI to live scanning and clears the shared cachedScanResults and
 * previewImageBitmap pair.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout

import androidx.camera.core.ImageProxy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.salesforce.nimbus.plugin.barcodescanner.databinding.DefaultBarcodeScannerFragmentBinding

import java.util.Timer
import kotlin.concurrent.timer
import kotlin.math.min

internal class DefaultBarcodeScannerFragment : NimbusBarcodeScannerFragment() {

    /**
     * Assigned in onCreateView; it is lateinit, so any access before the view is created throws.
     */
    internal lateinit var binding: DefaultBarcodeScannerFragmentBinding
    /**
     * Replaced by every setupViews call; updateBoundingBoxes and the bounding-box timer read its
     * isPaused flag.
     */
    internal lateinit var barcodeAnalyzer: BarcodeAnalyzer

    /**
     * Holds the one pending clear timer; hideBoundingBoxes cancels the previous timer before
     * storing a new one.
     */
    private var boundingBoxTimer: Timer? = null
    /**
     * Barcodes waiting for manual confirmation, or the final single-scan result; getResults
     * returns them when bulk scan is off, and configureForScan resets them to null.
     */
    private var cachedScanResults: Array<Barcode>? = null
    /**
     * Kept in step with cachedScanResults; onConfirmPressed acts only when both are non-null.
     */
    private var previewImageBitmap: Bitmap? = null

    /**
     * The same list instance is handed to recyclerAdapter, so direct changes here need
     * updateItemsList(true) to refresh the list.
     */
    private val bulkScanResults = mutableListOf<Barcode>()
    private val recyclerAdapter = BarcodeScannerRecyclerViewAdapter(bulkScanResults)

    /**
     * The last HTML loaded into the custom web view; an unchanged string skips reloading.
     */
    private var prevHTML = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DefaultBarcodeScannerFragmentBinding.inflate(inflater, container, false)

        // Registers the preview view for this fragment's lifecycle events.
        lifecycle.addObserver(binding.previewView)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Turns the torch off when the view goes away, so it does not stay lit.
        binding.previewView.setFlashlightMode(false)
    }

    override fun startScanningSession() {
        // Any exception from setup or startScan is caught and reported through
        // onBarcodeDetectFailed as a failed result.
        mainHandler.post {
            try {
                val options = scannerOptions
                // The flashlight is used only on the back camera; a request for it with the front
                // camera, or null options, gives false.
                val enableFlashlight =
                    options?.enableFlashlight == true &&
                            options.cameraFacing == CameraFacing.BACK

                // Must run before startScan because it creates the analyzer passed below.
                setupViews()

                // Clears the pause left by a previous single-scan success.
                barcodeAnalyzer.isPaused = false

                binding.previewView.startScan(
                    this,
                    barcodeAnalyzer,
                    enableFlashlight,
                )
            } catch (e: Exception) {
                onBarcodeDetectFailed(e)
            }

        }
    }

    private fun setupViews() {
        val activity = activity ?: return

        // Drops results from any earlier session.
        bulkScanResults.clear()
        cachedScanResults = null
        previewImageBitmap = null

        binding.realCameraContainer.visibility = View.VISIBLE
        binding.scannerSimulator.visibility = View.GONE

        // On an emulator, simulator buttons replace the camera container.
        if (Utils.isEmulator()) {
            generateScannerSimulatorButtons(activity)
            binding.realCameraContainer.visibility = View.GONE
            binding.scannerSimulator.visibility = View.VISIBLE
        }

        val options = scannerOptions ?: BarcodeScannerOptions()

        // Option strings are upper-cased and matched to enum constant names; a name with no match
        // throws IllegalArgumentException, which the catch in startScanningSession reports.
        val barcodeTypes = options.barcodeTypes.map { BarcodeType.valueOf(it.uppercase()) }
        barcodeAnalyzer =
            BarcodeAnalyzer(
                activity,
                { barcodes, originalImage ->
                    val rotatedBitmap = Utils.convertImageToBitmap(originalImage)

                    val detectedBarcodes = arrayListOf<Barcode>()
                    val detectedBoundingBoxesCorners = arrayListOf<Array<Point>>()

                    for (barcode in barcodes) {
                        detectedBarcodes.add(
                            Barcode(
                                BarcodeType.fromVisionBarcode(barcode.format),
                                barcode.rawValue ?: "",
                                null
                            )
                        )
                        val cornerPoints = barcode.cornerPoints
                        // A barcode without corner points is still reported but gets no box drawn.
                        if (cornerPoints != null) {
                            detectedBoundingBoxesCorners.add(cornerPoints)
                        }

                        // break early if multiScan isn't enabled
                        if (scannerOptions?.enableMultiScan != true) {
                            break
                        }
                    }

                    // Each frame with a detection redraws the boxes and restarts the 250 ms clear
                    // timer. Boxes therefore stay up only while barcodes keep being seen. In
                    // manual-confirmation mode, the cached result and confirm button are also
                    // cleared once detections stop.
                    if (detectedBarcodes.isNotEmpty()) {
                        produceOutputBarcode(detectedBarcodes.toTypedArray(), rotatedBitmap)
                        updateBoundingBoxes(
                            detectedBoundingBoxesCorners.toTypedArray(),
                            originalImage
                        )
                        hideBoundingBoxes()
                    }
                },
                { onBarcodeDetectFailed(it) },
                barcodeTypes
            )

        binding.previewView.setCamera(options.cameraFacing)

        val newHTML = options.backgroundViewHTML ?: ""
        // Custom HTML is shown only when it is non-blank and the scanner is not fullscreen; in
        // that case the close button is hidden.
        if (newHTML.trim().isNotEmpty() && options.scannerSize != ScannerSize.FULLSCREEN) {
            configureCustomUIWebView(newHTML, activity)
            binding.customUiWebview.visibility = View.VISIBLE
            binding.closeButton.visibility = View.GONE
        } else {
            binding.customUiWebview.visibility = View.GONE
            binding.closeButton.visibility = View.VISIBLE
        }

        // Fraction of the parent width given to the preview; any other value gets 0.75.
        val scannerSize = when (options.scannerSize) {
            ScannerSize.FULLSCREEN -> 1.0f
            ScannerSize.LARGE -> 0.5f
            ScannerSize.MEDIUM -> 0.33f
            ScannerSize.SMALL -> 0.25f
            else -> 0.75f
        }

        // Bulk scan limits the status text to fewer lines, leaving room for the results list.
        val maxLines = if (options.enableBulkScan) {
            5
        } else {
            10
        }

        (binding.statusText.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            matchConstraintPercentWidth = 0.75f
        }

        binding.statusText.apply {
            this.maxLines = maxLines
        }

        updateStatusTextViewWithVisibilityCheck(options.instructionText)

        (binding.previewViewWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            matchConstraintPercentWidth = scannerSize
        }

        (binding.scanSuccessIndicator.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // The success indicator is half the preview width, with the preview width capped at
            // 0.75. For example, FULLSCREEN gives 0.5 × 0.75 = 0.375 and SMALL gives 0.5 × 0.25 =
            // 0.125.
            matchConstraintPercentWidth = 0.5f * min(scannerSize, 0.75f)
        }

        val margin = if (options.scannerSize == ScannerSize.FULLSCREEN) 24.dp else 12.dp

        (binding.confirmButton.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            marginStart = margin
        }

        (binding.confirmButton.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = margin
        }

        // In fullscreen the status text is pinned to the bottom of the scanner section instead of
        // sitting below the preview. The preview drops its aspect ratio to fill the width and
        // loses its rounded corners.
        if (options.scannerSize == ScannerSize.FULLSCREEN) {
            (binding.statusText.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            (binding.statusText.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomToBottom = binding.scannerSection.id
            }
            (binding.previewViewWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                dimensionRatio = null
            }
            ((binding.previewViewWrapper.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                matchConstraintPercentWidth = 1.0f
            })
            binding.previewViewWrapper.radius = 0f
        }

        if (!options.enableBulkScan) {
            binding.bulkResultSection.visibility = View.GONE
        }

        binding.bulkItems.adapter = recyclerAdapter
        enableSwipeToDelete()
        // Refreshes the count and the done button's enabled state for the now-empty list.
        updateItemsList(true)

        binding.closeButton.setOnClickListener { onClosePressed() }
        binding.confirmButton.setOnClickListener { onConfirmPressed() }
        binding.clearButton.setOnClickListener { onClearPressed() }
        binding.doneButton.setOnClickListener { onDonePressed() }

        // The session starts in the live-scan state.
        configureForScan()
    }

    private fun generateScannerSimulatorButtons(context: Context) {
        val options = scannerOptions ?: BarcodeScannerOptions()
        val barcodeTypes = options.barcodeTypes

        // Clears buttons from an earlier session so they are not duplicated.
        binding.scannerSimulatorLayoutView.removeAllViews()

        barcodeTypes.forEach { barcodeType ->
            val button = Button(context).apply {
                text = barcodeType
                setBackgroundColor(context.resources.getColor(R.color.blue_tint))
                setTextColor(context.resources.getColor(R.color.white))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(8.dp, 0, 8.dp, 8.dp)
                }
                setOnClickListener {
                    simulateBarcode(barcodeType)
                }
            }
            binding.scannerSimulatorLayoutView.addView(button)
        }
    }

    private fun simulateBarcode(barcodeType: String) {
        // Uses the same upper-case enum lookup as setupViews, so an unmatched type name throws
        // here too.
        val simulatedBarcode = Barcode(
            type = BarcodeType.valueOf(barcodeType.uppercase()),
            value = "TestBarcodeValue for $barcodeType",
            cornerPoints = null
        )

        // A 1×1 placeholder fills the frozen-frame slot, since produceOutputBarcode requires a
        // bitmap.
        val fakeBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)

        produceOutputBarcode(
            barcodes = arrayOf(simulatedBarcode),
            previewBitmap = fakeBitmap
        )
    }

    private fun configureCustomUIWebView(newHTML: String, hostActivity: FragmentActivity) {
        // Settings, client and content are applied only when the HTML differs from the last load.
        if (prevHTML == newHTML) {
            return
        }
        prevHTML = newHTML

        // Web contents debugging is turned on only when the host app is debuggable.
        if ((hostActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        binding.customUiWebview.settings.javaScriptEnabled = true
        binding.customUiWebview.webViewClient =
            BarcodeScannerCustomSchemeHandler(hostActivity, this)
        // Loaded with an empty base URL; navigation from the page goes through
        // BarcodeScannerCustomSchemeHandler.
        binding.customUiWebview.loadDataWithBaseURL("", newHTML, "text/html", "utf-8", null)
        // Returning true for ACTION_MOVE consumes drag events so the page does not scroll; taps
        // and other events still reach the web view.
        binding.customUiWebview.setOnTouchListener { _, event ->
            event.action == MotionEvent.ACTION_MOVE
        }
    }

    internal fun onClosePressed() {
        cancelScanningSession()
    }

    internal fun onConfirmPressed() {
        // Local copies let the null checks below smart-cast the mutable fields.
        val cachedScanResults = cachedScanResults
        val previewImageBitmap = previewImageBitmap
        if (cachedScanResults != null && previewImageBitmap != null) {
            configureForSuccess(
                detectedBarcodes = cachedScanResults,
                previewImageBitmap = previewImageBitmap
            )
        }
    }

    internal fun onClearPressed() {
        bulkScanResults.clear()
        updateItemsList(true)
    }

    internal fun onDonePressed() {
        // In bulk mode this submits the whole list; otherwise it submits the cached results or an
        // empty array.
        submitResults(getResults(), null, false)
    }

    /**
     * Shared entry point for both camera detections and simulator buttons.
     */
    internal fun produceOutputBarcode(
        barcodes: Array<Barcode>,
        previewBitmap: Bitmap,
    ) {
        // only handle scans while the fragment is resumed
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Manual confirmation only caches the result and shows the confirm button. The status
            // shows the barcode value only for a single barcode when previewBarcodeData is not
            // false; a null value counts as enabled.
            if (scannerOptions?.manualConfirmation == true) {
                cachedScanResults = barcodes
                previewImageBitmap = previewBitmap

                binding.confirmButton.visibility = View.VISIBLE
                if (scannerOptions?.previewBarcodeData != false && barcodes.size == 1) {
                    updateStatusTextViewWithVisibilityCheck(barcodes[0].value)
                } else {
                    updateStatusTextViewWithVisibilityCheck(scannerOptions?.instructionText)
                }
            } else {
                configureForSuccess(
                    barcodes,
                    previewBitmap
                )
            }
        }
    }

    private fun enableSwipeToDelete() {
        // Without a context, swipe-to-delete is not set up.
        val context = this.context ?: return

        val swipeToDeleteCallback: BarcodeScannerSwipeToDeleteCallback =
            object : BarcodeScannerSwipeToDeleteCallback(context) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val position = viewHolder.adapterPosition

                    // After removal, the count and done button are updated without a full list
                    // reload.
                    recyclerAdapter.removeItem(position) {
                        updateItemsList(false)
                    }
                }
            }
        val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(binding.bulkItems)
    }

    private fun getResults(): Array<Barcode> {
        return if (scannerOptions?.enableBulkScan == true) {
            // Returns a snapshot array, so later list changes do not affect the submitted results.
            bulkScanResults.toTypedArray()
        } else {
            cachedScanResults ?: emptyArray()
        }
    }

    private fun onBarcodeDetectFailed(exception: Exception) {
        // Reports no barcodes together with the exception's text as the failure reason.
        submitResults(
            emptyArray(),
            BarcodeScannerFailure.unknownReason(exception.toString()),
            true
        )
    }

    private fun updateBoundingBoxes(allCorners: Array<Array<Point>>, imageProxy: ImageProxy) {
        // While paused after a single-scan success, boxes are not drawn over the frozen frame.
        if (!barcodeAnalyzer.isPaused) {
            binding.barcodeBoundingBox.updateCorners(allCorners, imageProxy)
        }
    }

    private fun hideBoundingBoxes(afterMillis: Long = 250.toLong()) {
        boundingBoxTimer?.cancel()

        // The task cancels the timer on its first run, so the repeating timer fires only once. It
        // runs on the timer's own thread, which is why the UI work is posted to mainHandler.
        boundingBoxTimer = timer(
            name = "barcode-bounding-box-clear-timer",
            daemon = false,
            initialDelay = afterMillis,
            period = afterMillis
        ) {
            val timerTask = this
            mainHandler.post {
                boundingBoxTimer?.cancel()
                // Skips the reset while paused, so the frozen success frame stays visible until
                // submission.
                if (!barcodeAnalyzer.isPaused) {
                    configureForScan()
                }
            }
        }
    }

    /**
     * Returns the UI to live scanning and discards any result still waiting for confirmation.
     */
    private fun configureForScan() {
        updateStatusTextViewWithVisibilityCheck(scannerOptions?.instructionText)

        binding.scanSuccessIndicator.visibility = View.GONE
        binding.confirmButton.visibility = View.GONE

        binding.barcodeBoundingBox.clear()

        cachedScanResults = null
        previewImageBitmap = null

        binding.frozenFrame.visibility = View.GONE
    }

    private fun configureForSuccess(
        detectedBarcodes: Array<Barcode>,
        previewImageBitmap: Bitmap,
    ) {
        val options = scannerOptions ?: BarcodeScannerOptions()

        val newBarcodes = arrayListOf<Barcode>()
        for (barcode in detectedBarcodes) {
            // prevent repeating a scan that was already added to bulkScanResults
            if (!options.enableBulkScan || !bulkScanResults.contains(barcode)) {
                newBarcodes.add(barcode)
            }
        }

        // If every barcode is already in the list, nothing changes and the device does not
        // vibrate.
        if (newBarcodes.isEmpty()) {
            return
        }

        binding.confirmButton.visibility = View.GONE

        // Builds success text, then a newline and the value for a single barcode. For example, a
        // null successText with one barcode "123" gives "\n123", which trims to "123".
        updateStatusTextViewWithVisibilityCheck(
            mutableListOf<String>().apply {
                add(options.successText ?: "")
                if (options.previewBarcodeData && newBarcodes.size == 1) {
                    add(newBarcodes[0].value)
                }
            }.joinToString("\n").trim()
        )

        if (!options.showSuccessCheckMark) {
            binding.scanSuccessIndicator.visibility = View.GONE
        } else {
            binding.scanSuccessIndicator.visibility = View.VISIBLE
        }

        binding.frozenFrame.setImageBitmap(previewImageBitmap)
        binding.frozenFrame.visibility = View.VISIBLE

        // Vibrates after the frozen frame is shown.
        vibrateDevice()

        if (options.enableBulkScan) {
            // Bulk mode shows the success state briefly, then returns to scanning after 250 ms.
            mainHandler.postDelayed({
                configureForScan()
            }, 250)
            // Appended, so the list keeps the order of scanning and its newest entry is last.
            bulkScanResults.addAll(newBarcodes)
            updateItemsList(true)
        } else {
            // Pausing stops further detections. Storing newBarcodes lets getResults return only
            // the new ones, and submission is posted to run after this UI update.
            barcodeAnalyzer.isPaused = true
            cachedScanResults = newBarcodes.toTypedArray()
            mainHandler.post { submitResults(getResults(), null, false) }
        }
    }

    private fun vibrateDevice(milliseconds: Long = 250) {
        // Vibration is skipped only when it is explicitly disabled; null options still vibrate.
        if (scannerOptions?.vibrateOnSuccess == false) {
            return
        }

        val activity = activity ?: return

        // API 31 and later reach the vibrator through VibratorManager; older versions use the
        // Vibrator service directly.
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

        vibrator.vibrate(
            VibrationEffect.createOneShot(
                milliseconds,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    private fun updateItemsList(reload: Boolean) {
        val hasItems = bulkScanResults.isNotEmpty()

        // The count is formatted through the items_count string resource.
        binding.itemsCount.text =
            String.format(resources.getString(R.string.items_count), bulkScanResults.size)
        // Done stays disabled while the list is empty.
        binding.doneButton.isEnabled = hasItems

        if (reload) {
            // A full reload is done only when requested; swipe deletion passes false.
            recyclerAdapter.notifyDataSetChanged()
        }

        if (hasItems) {
            // Scrolls to the newest entry; for example, 3 items scroll to position 2.
            binding.bulkItems.layoutManager?.scrollToPosition(bulkScanResults.size - 1)
        }
    }

    private fun updateStatusTextViewWithVisibilityCheck(text: String?) {
        // Empty text hides the status view. When the custom web view is visible the status view is
        // always hidden, whatever the text.
        if (!text.isNullOrEmpty() && binding.customUiWebview.visibility == View.GONE) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = text
        } else {
            binding.statusText.visibility = View.GONE
        }
    }
}
