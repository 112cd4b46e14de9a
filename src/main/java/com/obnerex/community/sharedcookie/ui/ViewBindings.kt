package com.obnerex.community.sharedcookie.ui

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * A back or forward button is enabled only when the WebView's history allows that step, and is
 * dimmed otherwise.
 */
@BindingAdapter("isNavigable")
fun View.isNavigable(isNavigable: Boolean) {
    isEnabled = isNavigable
    // 0.38 matches the Material disabled-content opacity; enabled buttons stay fully opaque.
    alpha = if (isNavigable) 1f else 0.38f
}
