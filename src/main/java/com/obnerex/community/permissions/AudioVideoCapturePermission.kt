/*
 * Handles camera and microphone access through a prominent disclosure, for WebView pages and for
 * callback-driven flows. The WebView grant stores the page's PermissionRequest, and the callback
 * grant stores the completion callback. Either grant shows the disclosure when any listed Android
 * permission is denied. onResult and skipPermission then end the flow by answering any stored page
 * request and running the stored callback once.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.provideAlternativeIfEmpty
import com.obnerex.community.l10n.R
import com.obnerex.community.permissions.PermissionCodes.Companion.REQUEST_WEBVIEW_AUDIO_RECORD
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureInfoImpl
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat
import java.util.EnumSet

class AudioVideoCapturePermission : WebPermission {

    companion object {
        /**
         * The Android permission that each capture resource of a page's request needs.
         */
        val resourcePermissions = mapOf(
            PermissionRequest.RESOURCE_VIDEO_CAPTURE to Manifest.permission.CAMERA,
            PermissionRequest.RESOURCE_AUDIO_CAPTURE to Manifest.permission.RECORD_AUDIO,
        )
    }

    /**
     * Set only by the WebView grant; a later request replaces an earlier one. It is lateinit, so
     * readers check isInitialized first.
     */
    lateinit var webRequest: PermissionRequest

    /**
     * Cleared in finishFlow before it is invoked, so each stored callback runs at most once even
     * if onResult and skipPermission both fire.
     */
    private var onFlowComplete: (() -> Unit)? = null

    override fun name(): List<String> {
        return listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
        )
    }

    override val displayName: Int
        get() = R.string.audio_video_capture_permission


    override fun grant(
        ctx: FragmentActivity,
        request: PermissionRequest,
        prominentDisclosureManager: ProminentDisclosureManager
    ) {
        webRequest = request
        // MODIFY_AUDIO_SETTINGS is checked too, so a denial of any of the three sends the request
        // to the disclosure.
        val permissionNeeded = name().any {
            ContextCompat.checkSelfPermission(ctx, it) ==
                PackageManager.PERMISSION_DENIED
        }

        if (!permissionNeeded) {
            // Already granted
            safeTryWebRequestGrant()
        } else {
            // The stored page request is answered later from onResult or skipPermission.
            prominentDisclosureManager.showDisclosureFor(this)
        }
    }

    override fun grant(
        ctx: FragmentActivity,
        prominentDisclosureManager: ProminentDisclosureManager,
        invokeOnFlowComplete: () -> Unit
    ) {
        val permissionNeeded = name().any {
            ContextCompat.checkSelfPermission(ctx, it) ==
                PackageManager.PERMISSION_DENIED
        }
        // The disclosure is shown only when a permission is still missing; invokeOnFlowComplete
        // runs at once when nothing is missing, else when the flow ends.
        if (permissionNeeded) {
            onFlowComplete = invokeOnFlowComplete
            prominentDisclosureManager.showDisclosureFor(this)
        } else {
            invokeOnFlowComplete()
        }
    }

    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo> {
        // Both camera and microphone share this single entry, with the record-audio title, default
        // usage text and mic icon.
        return listOf(
            DisclosureInfoImpl(
                permission = this,
                sources = EnumSet.of(DisclosureSource.CUSTOMER_DEFINED),
                title = R.string.pd_record_audio_header,
                usageDescriptions = listOf(
                    facadeType()
                        ?.description
                        ?.provideAlternativeIfEmpty(R.string.pd_record_audio_usage_default)
                ),
                icon = com.obnerex.community.prominentdisclosures.R.drawable.baseline_mic_64
            )
        )
    }

    /**
     * Answers the page request first, then runs the callback. With no stored request, only the
     * callback runs.
     */
    override fun onResult() {
        safeTryWebRequestGrant()
        finishFlow()
    }

    private fun finishFlow() {
        val callback = onFlowComplete
        onFlowComplete = null
        callback?.invoke()
    }

    private fun safeTryWebRequestGrant() {
        if (::webRequest.isInitialized) {
            try {
                // The page gets only the resources whose Android permission the user allowed.
                val allowed = webRequest.resources.filter { resource ->
                    resourcePermissions[resource]?.let {
                        // For example, a video and audio request with only RECORD_AUDIO granted
                        // passes just the audio resource. Resources not in the map pass unchecked.
                        ContextCompat.checkSelfPermission(GlobalServices.application, it) == PackageManager.PERMISSION_GRANTED
                    } ?: true
                }
                // An empty result denies the request instead of granting nothing. An
                // IllegalStateException from either call is logged, not thrown. The "Granted" line
                // is logged after a deny as well.
                if (allowed.isEmpty()) webRequest.deny() else webRequest.grant(allowed.toTypedArray())
                GlobalServices.logger.i("Granted permission for ${name()}")
            } catch (e: IllegalStateException) {
                GlobalServices.logger.i("Error granting permission for ${name()}")
            }
        }
    }

    override fun facadeType(): UserPermissionCompat? {
        // Picks the facade's first RECORD_AUDIO entry. With none, the disclosure's usage
        // description list holds a null.
        return GlobalServices.facade.userPermissions.firstOrNull {
            it.type == UserPermissionTypeCompat.RECORD_AUDIO
        }
    }

    override fun skipPermission(activity: FragmentActivity) {
        // Does nothing to the page if no web request has been stored yet.
        if (::webRequest.isInitialized) {
            try {
                webRequest.deny()
            } catch (e: IllegalStateException) {
                GlobalServices.logger.i("Error denying permission for ${name()}")
            }
        }
        // Runs even when no page request was stored, so a callback-driven flow still completes on
        // skip.
        finishFlow()
    }

    override fun code(): Int = REQUEST_WEBVIEW_AUDIO_RECORD
}
