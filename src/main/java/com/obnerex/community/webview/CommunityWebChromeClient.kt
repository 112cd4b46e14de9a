/*
 * Answers a WebView page's requests for location, camera or microphone, and files, and silences
 * its console. Location is granted at once when both Android location permissions are already
 * held. Otherwise the request is parked on a GeoLocationPermission and goes through the
 * prominent-disclosure flow. Capture requests go to PermissionManager, and file choosing goes to
 * the shared FileChooserManager.
 */
package com.obnerex.community.webview

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.obnerex.community.data.Logger
import com.obnerex.community.permissions.AudioVideoCapturePermission
import com.obnerex.community.permissions.GeoLocationPermission
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager

class CommunityWebChromeClient(
    val activity: FragmentActivity,
    private val permissionManager: PermissionManager,
    private val logger: Logger,
    private val prominentDisclosureManager: ProminentDisclosureManager,
    override val fileChooserManager: FileChooserManager
) :
    WebChromeClient(), FileChooserProvider {
    /**
     * Holds the origin and callback of the location prompt that is waiting for a permission grant.
     */
    internal val geoLocation = GeoLocationPermission()

    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Allows the origin with retain set to false, so WebView asks again on the next
            // prompt.
            callback.invoke(origin, true, false)
        } else {
            // Both values are set before grant is called, and a later prompt overwrites them.
            geoLocation.origin = origin
            geoLocation.callback = callback
            geoLocation.grant(activity, prominentDisclosureManager) { }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathsCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return fileChooserManager.onShowFileChooser(
            filePathCallback = filePathsCallback,
            fileChooserParams = fileChooserParams
        )
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // A null request is dropped without a reply.
        request?.let {
            // Unmapped resources pass through as they are. distinctBy keeps the first resource for
            // each resolved permission, so if two resources resolve to one permission only the
            // first is passed on.
            permissionManager.grantPermissions(
                activity,
                request,
                prominentDisclosureManager,
                // The page names capture resources; permissions answer to Android permission
                // names, and one permission answers the whole request.
                *request.resources.map { AudioVideoCapturePermission.resourcePermissions[it] ?: it }
                    .distinctBy { permissionManager.getPermission(it) }.toTypedArray()
            )
        }
    }

    override fun onConsoleMessage(
        message: String?,
        lineNumber: Int,
        sourceID: String?
    ) = Unit

    /**
     * Returning true marks every console message as handled, so WebView logs none of them.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return true
    }
}
