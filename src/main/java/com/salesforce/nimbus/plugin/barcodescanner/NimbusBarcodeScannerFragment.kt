package com.salesforce.nimbus.plugin.barcodescanner

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * The scanner UI shown inside [BarcodeScannerActivity]. The plugin sets the options and the two
 * handlers before each session; the Boolean of each handler asks to dismiss the scanner.
 */
public abstract class NimbusBarcodeScannerFragment : Fragment() {
    /**
     * All three stay null until the plugin sets them. With a handler left null, that outcome is
     * dropped silently.
     */
    public var scannerOptions: BarcodeScannerOptions? = null
    public var onScannerSuccess: ((Array<Barcode>, Boolean) -> Unit)? = null
    public var onScannerError: ((BarcodeScannerFailure, Boolean) -> Unit)? = null

    /**
     * Bound to the main looper, so subclasses can post UI work from the analysis thread.
     */
    protected val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** Starts (or restarts) scanning with the current [scannerOptions]. */
    public abstract fun startScanningSession()

    /** Ends the session as dismissed by the user. */
    public open fun cancelScanningSession() {
        // requireContext throws if the fragment is no longer attached.
        submitResults(emptyArray(), BarcodeScannerFailure.userDismissed(requireContext()), true)
    }

    /** Hands the session's outcome to the plugin: the failure when there is one, else the codes. */
    protected fun submitResults(barcodes: Array<Barcode>, failure: BarcodeScannerFailure?, dismissScanner: Boolean) {
        // A failure wins: the codes are not delivered when a failure is given.
        if (failure != null) {
            onScannerError?.invoke(failure, dismissScanner)
        } else {
            onScannerSuccess?.invoke(barcodes, dismissScanner)
        }
    }
}
