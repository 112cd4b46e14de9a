package com.obnerex.community.webview

import android.view.View

/**
 * A view that carries a loading indicator overlay, shown and hidden on request.
 */
interface LoadingView {
    /**
     * Settable and nullable, so the indicator can be attached or removed later.
     */
    var loadingIndicator: View?

    fun showLoadingIndicator()

    fun hideLoadingIndicator()
}
