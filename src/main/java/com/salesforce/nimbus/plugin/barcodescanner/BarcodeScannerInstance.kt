package com.salesforce.nimbus.plugin.barcodescanner

/**
 * Holds references to the currently active Barcode Scanner item.
 */

public object BarcodeScannerInstance {
    /**
     * One shared slot each, so only one activity and fragment are referenced.
     */
    public var activity: BarcodeScannerActivity? = null
    public var fragment: NimbusBarcodeScannerFragment? = null
}
