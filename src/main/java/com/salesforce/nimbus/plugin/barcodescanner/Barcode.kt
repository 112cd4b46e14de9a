package com.salesforce.nimbus.plugin.barcodescanner

import android.graphics.Point
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A scanned code as the page receives it: its type and its raw value. The corner points stay on
 * the native side.
 */
@Serializable
public data class Barcode(
    val type: BarcodeType,
    val value: String,
    @Transient val cornerPoints: Array<Point>? = null,
)
