package com.obnerex.community.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * Provides managed capabilities for having a webpage open and manage a file-upload.
 */
interface FileChooserManager {
    val activity: Activity
    /**
     * This is the base client's file chooser behaviour, kept so the manager can fall back to it.
     */
    val superOnShowFileChooser : (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Boolean

    /**
     * The return value follows the WebChromeClient contract: true means the callback will be
     * invoked later.
     */
    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?): Boolean

    /**
     * A method to be called by the parent activity when it has finished requesting permissions.
     */
    fun handlePermissionsResult(requestCode: Int, grantResults: IntArray)

    /**
     * This receives the activity result of the image picking request along with its result code.
     */
    fun onImageFileSelected(resultCode: Int, intent: Intent?)
}
