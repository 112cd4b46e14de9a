package com.salesforce.nimbus.plugin.barcodescanner

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the page asks of one scan. Omitted fields take these defaults; by default every type is
 * scanned.
 */
@Serializable
public data class BarcodeScannerOptions(
    val barcodeTypes: List<String> = BarcodeType.entries.map { it.name.lowercase() },
    val instructionText: String? = null,
    val successText: String? = null,
    val permissionRationaleText: String? = null,
    val backgroundViewHTML: String? = null,
    val cameraFacing: CameraFacing = CameraFacing.BACK,
    val scannerSize: ScannerSize = ScannerSize.FULLSCREEN,
    var enableBulkScan: Boolean = false,
    var enableMultiScan: Boolean = false,
    val enableFlashlight: Boolean = false,
    val manualConfirmation: Boolean = false,
    val previewBarcodeData: Boolean = false,
    val showSuccessCheckMark: Boolean = true,
    val vibrateOnSuccess: Boolean = true,
    val presentWithAnimation: Boolean = true,
)

/**
 * The page sends lower-case names ("front", "back"). Renaming a constant does not change what is
 * read, because the serial names fix it.
 */
@Serializable
public enum class CameraFacing {
    @SerialName("front") FRONT,
    @SerialName("back") BACK
}

/** Width of the camera preview; FULLSCREEN fills the screen. */
@Serializable
public enum class ScannerSize {
    /**
     * The serial names are the wire values. A missing or unknown value fails decoding rather than
     * falling back to FULLSCREEN, which applies only when the field is omitted.
     */
    @SerialName("small") SMALL,
    @SerialName("medium") MEDIUM,
    @SerialName("large") LARGE,
    @SerialName("xlarge") XLARGE,
    @SerialName("fullscreen") FULLSCREEN
}
