/*
 * Passes each WebView download request to the native download manager's url enqueue inside
 * GlobalServices.globalLaunch, whose block can suspend. The url, headers, type and length go
 * through unchanged, nulls included.
 */
package com.obnerex.community.downloads

import android.webkit.DownloadListener
import com.obnerex.community.app.GlobalServices

/**
 * Hands a WebView's file downloads to the native download manager.
 */
class CommunitiesWebViewDownloadListener : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        GlobalServices.globalLaunch {
            GlobalServices.nativeDownloadManager.enqueue(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }
}
