package com.obnerex.community.sharedcookie.ui

/**
 * What the shared cookie screen's buttons ask for: the WebView's back and forward, and closing.
 */
interface SharedCookieNavigator {
    fun goForward()

    fun goBack()

    /**
     * Ends the shared cookie screen rather than stepping back in history.
     */
    fun close()
}
