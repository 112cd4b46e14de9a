/*
 * Lists the scanner failure codes; BarcodeScannerFailure stores a constant's name as its code
 * string.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import kotlinx.serialization.Serializable

@Serializable
public enum class BarcodeScannerFailureCode {
    USER_DISMISSED,
    USER_DENIED_PERMISSION,
    USER_DISABLED_PERMISSION,
    MISSING_REQUESTED_BARCODE_TYPES,
    INVALID_BARCODE_TYPE_REQUESTED,
    SERVICE_NOT_ENABLED,
    UNKNOWN_REASON
}
