package com.salesforce.nimbus.plugin.barcodescanner

import com.google.mlkit.vision.barcode.common.Barcode as VisionBarcode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The code types the scanner reads. The page names them in lower case ("qr"); each maps to one
 * ML Kit format.
 */
@Serializable
public enum class BarcodeType(internal val visionFormat: Int) {
    /**
     * validateBarcodeTypes compares the upper-cased request with the constant names, so each
     * serial name must equal its constant's name in lower case ("code39" and CODE39).
     */
    @SerialName("aztec") AZTEC(VisionBarcode.FORMAT_AZTEC),
    @SerialName("codabar") CODABAR(VisionBarcode.FORMAT_CODABAR),
    @SerialName("code39") CODE39(VisionBarcode.FORMAT_CODE_39),
    @SerialName("code93") CODE93(VisionBarcode.FORMAT_CODE_93),
    @SerialName("code128") CODE128(VisionBarcode.FORMAT_CODE_128),
    @SerialName("datamatrix") DATAMATRIX(VisionBarcode.FORMAT_DATA_MATRIX),
    @SerialName("ean8") EAN8(VisionBarcode.FORMAT_EAN_8),
    @SerialName("ean13") EAN13(VisionBarcode.FORMAT_EAN_13),
    @SerialName("itf") ITF(VisionBarcode.FORMAT_ITF),
    @SerialName("pdf417") PDF417(VisionBarcode.FORMAT_PDF417),
    @SerialName("qr") QR(VisionBarcode.FORMAT_QR_CODE),
    @SerialName("upca") UPCA(VisionBarcode.FORMAT_UPC_A),
    @SerialName("upce") UPCE(VisionBarcode.FORMAT_UPC_E);

    /**
     * This is a linear search over the entries. Any ML Kit format not listed, such as
     * FORMAT_UNKNOWN, throws.
     */
    public companion object {
        /** The type of an ML Kit format; a format the scanner does not offer is refused. */
        public fun fromVisionBarcode(format: Int): BarcodeType =
            entries.firstOrNull { it.visionFormat == format }
                ?: throw IllegalArgumentException("Unsupported barcode format $format")
    }
}
