package com.obnerex.community.webview

import android.webkit.WebView
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setAttributes
import kotlinx.coroutines.CoroutineScope

/**
 * Remembers the last HTTP error of the page being loaded; once its DOM is ready, tells whether the
 * page is an internal server error page that carries an error id.
 */
class InternalServerErrorManager(
    private val scope: CoroutineScope,
    private val markerScope: MarkerScope<GlobalMarker>,
) {
    private var mimeType: String? = null
    private var statusCode: Int? = null

    /**
     * Later calls overwrite earlier ones; only the last HTTP error before DOM ready counts.
     */
    fun onHttpError(mimeType: String?, statusCode: Int?) {
        this.mimeType = mimeType
        this.statusCode = statusCode
    }

    /**
     * The remembered error is used once: the next page starts clean.
     */
    suspend fun onDomReady(view: WebView?): Boolean {
        // A view that is not a CommunityWebView is passed on as null.
        val error = parseInternalServerError(view as? CommunityWebView, mimeType, statusCode)
        // Cleared before the early return, so even a page without an error id consumes the error.
        mimeType = null
        statusCode = null
        // No error id: not treated as an internal server error page, and nothing is marked.
        val gackId = error?.gackId ?: return false
        markerScope.markError(GlobalMarker.InternalServerErrorDisplayed) {
            setAttributes("errorId" to gackId)
        }
        return true
    }
}
