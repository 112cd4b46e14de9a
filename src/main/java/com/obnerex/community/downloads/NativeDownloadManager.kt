package com.obnerex.community.downloads

import com.obnerex.community.sfdcid.SfdcId
import kotlinx.coroutines.flow.SharedFlow

/**
 * Downloads files into the system's downloads: records of the community by id, and plain urls
 * from a WebView. Each enqueue tells whether a download was started.
 */
interface NativeDownloadManager {
    val hasDownloadStarted: SharedFlow<Boolean>
    val shouldPromptForLogin: SharedFlow<Boolean>

    suspend fun enqueue(id: SfdcId, fieldType: String?): Boolean

    /**
     * Mirrors the WebView DownloadListener arguments, so url and the headers may be null.
     */
    suspend fun enqueue(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long?
    ): Boolean
}
