/*
 * Hands file downloads to Android's system DownloadManager and reports their state to observers
 * through two replaying flows. One enqueue overload resolves a record id through
 * downloadRequestProcessor and, only when the user is logged in, sends the request with a bearer
 * token from authKey. The other takes a raw web URL with its content disposition and MIME type and
 * sends no auth header. Both overloads record success or an error on GlobalMarker.FileDownload. A
 * receiver registered at construction clears hasDownloadStarted when a completed-download
 * broadcast arrives.
 */
package com.obnerex.community.downloads

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.URLUtil

import androidx.core.content.ContextCompat

import com.obnerex.community.ailtn.buildErrorEvent
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.uri.androidUri

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * MarkerScope is delegated to markerScope, so the mark and markError calls in this class go to
 * that object.
 */
class CommunityNativeDownloadManager(
    private val context: Context,
    private val authKey: SharedFlow<String>,
    private val isLoggedIn: SharedFlow<Boolean>,
    private val markerScope: MarkerScope<GlobalMarker>,
    private val downloadRequestProcessor: DownloadRequestProcessor
) : NativeDownloadManager, MarkerScope<GlobalMarker> by markerScope {
    /**
     * replay = 1 with DROP_OLDEST means emit never suspends and a new collector at once gets the
     * latest value, e.g. true after a successful enqueue until a completion broadcast or a failed
     * attempt replaces it.
     */
    override val hasDownloadStarted: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Set to true only when the id-based enqueue finds the user logged out; every other outcome of
     * either overload sets it to false.
     */
    override val shouldPromptForLogin: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Property initializers run before the init block, so the receiver already exists when init
     * registers it.
     */
    private val onCompleteBroadcastReceiver = DownloadCompleteBroadcastReceiver()

    init {
        // listen for DownloadManager completing a request
        registerReceiverForDownloadComplete()
    }

    /**
     * Returns true only after the request is handed to DownloadManager; false covers logged out,
     * lookup error and unsupported file, each leaving the flows set as in its branch below.
     */
    override suspend fun enqueue(id: SfdcId, fieldType: String?): Boolean {
        // check if the user is logged in
        val isLoggedIn = isLoggedIn.first()

        if (isLoggedIn) {
            val result = downloadRequestProcessor.findFile(id, fieldType)
            // Maps the lookup result to a downloadable or null, logging the error's message for
            // Error and a fixed reason for Unsupported, so both reach the false branch.
            val downloadable = when (result) {
                is FindDownloadableResult.Error -> {
                    markError(GlobalMarker.FileDownload) {
                        setEventAttributes(
                            buildErrorEvent(
                                userManager = GlobalServices.userManager,
                                errorReason = result.reason.message,
                            )
                        )
                    }
                    null
                }
                is FindDownloadableResult.Downloadable -> {
                    result
                }
                is FindDownloadableResult.Unsupported -> {
                    markError(GlobalMarker.FileDownload) {
                        setEventAttributes(
                            buildErrorEvent(
                                userManager = GlobalServices.userManager,
                                errorReason = "Unsupported file",
                            )
                        )
                    }
                    null
                }
            }

            if (downloadable != null) {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The notification stays visible after completion, the request may use mobile data
                // or Wi-Fi, and the file name from the lookup becomes the notification title.
                val request = DownloadManager.Request(downloadable.url.androidUri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                    .setMimeType(downloadable.mimeType)
                    .setTitle(downloadable.fileName)

                // The token is read only after a successful lookup, so the header carries whatever
                // value authKey replays at enqueue time.
                val authKey = authKey.first()
                downloadManager.enqueue(request.addRequestHeader("Authorization", "Bearer $authKey"))

                shouldPromptForLogin.emit(false)
                hasDownloadStarted.emit(true)
                mark(GlobalMarker.FileDownload)
                return true
            } else {
                // The user is logged in here, so a failed lookup clears the login prompt and
                // reports that nothing started.
                shouldPromptForLogin.emit(false)
                hasDownloadStarted.emit(false)
                return false
            }

        } else {
            // Logged out: no lookup or request happens, and observers are told to prompt for
            // login.
            hasDownloadStarted.emit(false)
            shouldPromptForLogin.emit(true)
            return false
        }
    }

    /**
     * Enqueues an http or https URL without an Authorization header, using the content disposition
     * and MIME type only to set the request's type and title.
     */
    override suspend fun enqueue(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long?
    ): Boolean {
        // A null or non-http(s) url is logged as an error and reports false without touching DownloadManager.
        return if (url != null && Uri.parse(url).scheme.let { it == "http" || it == "https" }) {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The title comes from URLUtil.guessFileName, which derives a name from the URL,
            // content disposition and MIME type.
            val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .setMimeType(mimetype)
                .setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))
            downloadManager.enqueue(request)
            shouldPromptForLogin.emit(false)
            hasDownloadStarted.emit(true)
            mark(GlobalMarker.FileDownload)
            true
        } else {
            // Unlike the id-based overload, a failure here never asks for a login prompt.
            hasDownloadStarted.emit(false)
            shouldPromptForLogin.emit(false)
            markError(GlobalMarker.FileDownload) {
                setEventAttributes(
                    buildErrorEvent(
                        userManager = GlobalServices.userManager,
                        errorReason = "No url found to download",
                    )
                )
            }
            false
        }
    }

    private fun registerReceiverForDownloadComplete() {
        // Registered on the application context so the receiver does not depend on the caller's
        // lifecycle; RECEIVER_EXPORTED lets the separate download service deliver this action to it.
        ContextCompat.registerReceiver(
            context.applicationContext,
            onCompleteBroadcastReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * A BroadcastReceiver created in code to listen for the system broadcast of a completed file download
     */
    private inner class DownloadCompleteBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // download has completed, reset the started state
            BackgroundScope.launch {
                // emit suspends and onReceive cannot, so the reset is launched on BackgroundScope;
                // the intent is not inspected, so every completion broadcast this receiver gets
                // clears the flag, whichever download it reports.
                hasDownloadStarted.emit(false)
            }
        }
    }
}
