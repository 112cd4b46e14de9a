package com.obnerex.community.webview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obnerex.community.R

/**
 * Inflate the loading indicator view onto a wrapping FrameLayout.
 * This is done because we need a parent to build the LoadingView onto.
 */
fun View.wrapInLoadingView(initialVisibility: Int = View.GONE): FrameLayout {
    // The wrapper fills its parent so the view and the overlay share the same bounds.
    val wrapper = FrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The receiver must not already have a parent, or addView throws IllegalStateException.
        addView(this@wrapInLoadingView) //adds the webview to the frame layout
    }

    //if we are dealing with LoadingView, inflate the loading indicator overlay
    if (this is LoadingView) {
        // Inflated with attachToRoot false so it takes the wrapper's layout params, then added
        // last so it draws above the wrapped view.
        loadingIndicator = LayoutInflater.from(context)
            .inflate(R.layout.webview_loading_overlay, wrapper, false).apply {
                visibility = initialVisibility //set the visibility of the loading indicator
            }

        //add that overlay to the frame layout
        wrapper.addView(loadingIndicator)
    }

    //return the wrapper which wraps both webview and loading indicator overlay
    return wrapper
}
