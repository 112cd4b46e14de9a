/*
 * Defines the scanner contract. scan reports results through a callback, dismiss takes the place
 * of endCapture, and the older calls that handle one barcode at a time are deprecated in favour of
 * scan.
 */
package com.salesforce.nimbus.plugin.barcodescanner

public interface BarcodeScannerInterface {
    /**
     * The callback receives the array of barcodes and a failure that may be null.
     */
    public fun scan(options: BarcodeScannerOptions?, callback: (Array<Barcode>, BarcodeScannerFailure?) -> Unit)
    @Deprecated(message="This method is deprecated and will be removed in the future. Please use dismiss() instead.")
    public fun endCapture()
    public fun dismiss()

    @Deprecated(message="This method is deprecated and will be removed in the future. Please use scan() instead.")
    public fun beginCapture(options: BarcodeScannerOptions?, callback: (Barcode?, BarcodeScannerFailure?) -> Unit)
    @Deprecated(message="This method is deprecated and will be removed in the future. Please use scan() instead.")
    public fun resumeCapture(callback: (Barcode?, BarcodeScannerFailure?) -> Unit)
}
