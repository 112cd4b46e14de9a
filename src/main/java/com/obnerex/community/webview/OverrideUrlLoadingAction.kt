package com.obnerex.community.webview

import com.obnerex.community.uri.Location2

/**
 * Represents an action on the overriding of a [WebView]'s URL loading.
 */
sealed class OverrideUrlLoadingAction {
    /**
     * Show an error message indicating that a page could not be loaded.
     */
    object ShowErrorToast : OverrideUrlLoadingAction()

    /**
     * Show a requested location.
     */
    data class ShowLocation(val location: Location2) : OverrideUrlLoadingAction()
}
