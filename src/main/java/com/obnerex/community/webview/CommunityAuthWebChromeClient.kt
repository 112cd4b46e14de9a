/*
 * Bridges a WebView's file chooser to a FileChooserManager. The page's chooser request, the later
 * permission result and the picked-file activity result are each forwarded unchanged to that one
 * manager, which holds the pending callback between these calls.
 */
package com.obnerex.community.webview

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class CommunityAuthWebChromeClient(
    private val fileChooserManager: FileChooserManager
) : WebChromeClient() {

    /**
     * Returning true tells WebView the callback will be answered later.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean  = fileChooserManager.onShowFileChooser(
        filePathCallback = filePathCallback,
        fileChooserParams = fileChooserParams
    )

    fun handlePermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) = fileChooserManager.handlePermissionsResult(
        requestCode = requestCode,
        grantResults = grantResults
    )

    fun onImageFileSelected(resultCode: Int, intent: Intent?) =
        fileChooserManager.onImageFileSelected(
            resultCode = resultCode,
            intent = intent
        )
}
