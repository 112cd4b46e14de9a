package com.obnerex.community.webview

/**
 * Provides a Wrapper for activities to add to all their file choosing code to
 */
interface FileChooserProvider {
    /**
     * Activities expose this so that their web chrome client can pass file upload requests to it.
     */
    val fileChooserManager: FileChooserManager
}
