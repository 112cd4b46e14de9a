package com.salesforce.nimbus.plugin.barcodescanner

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many density-independent pixels in screen pixels. */
internal val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
