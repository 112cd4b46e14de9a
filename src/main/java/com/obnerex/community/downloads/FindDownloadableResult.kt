/*
 * Models the outcome of a download lookup: a downloadable file with a derived MIME type and file
 * name, an unsupported id, or a failure carrying its cause.
 */
package com.obnerex.community.downloads

import android.webkit.MimeTypeMap
import com.obnerex.community.sfdcid.SfdcId
import java.net.URI

sealed class FindDownloadableResult {
    data class Downloadable(
        val isAttachment: Boolean,
        val url: URI,
        val fileExtension: String,
        val title: String,
    ) : FindDownloadableResult() {
        // For attachments the extension field already carries the MIME type.
        val mimeType = if (isAttachment) {
            fileExtension
        } else {
            // Extensions with no known MIME type fall back to a generic binary type.
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                ?: "application/octet-stream"
        }

        /**
         * Attachment titles are used as-is; otherwise title report with extension pdf gives
         * report.pdf.
         */
        val fileName = if (isAttachment) {
            title
        } else {
            "$title.$fileExtension"
        }
    }

    data class Unsupported(val id: SfdcId) : FindDownloadableResult()
    data class Error(val reason: Throwable) : FindDownloadableResult()
}
