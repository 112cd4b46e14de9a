package com.obnerex.community.interfaces

/**
 * An object the WebView exposes to page scripts under [jsName].
 */
interface JsInterface {
    /**
     * A second object added under the same name replaces the first in the WebView.
     */
    val jsName: String
}
