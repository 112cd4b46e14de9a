/*
 * Bridges WebView geolocation prompts to Android's coarse and fine location permissions. The
 * caller stores the WebView callback and origin on the instance. grant shows a prominent
 * disclosure, and its requestPermission asks for both permissions. onResult or skipPermission then
 * answers the stored callback with allow or deny, never asking it to retain the choice.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.GeolocationPermissions

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.obnerex.community.l10n.R
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.obnerex.community.service.PlayPubFacadeService
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat

import java.util.EnumSet

/**
 * Top-level, so it is shared by code(), onResult's filter and the disclosure's request.
 */
internal const val REQUEST_LOCATION_PERMISSION_CODE = 40000

internal class GeoLocationPermission : StandardPermission {
    /**
     * Stays null until a WebView prompt assigns it. Without it, every answer below is dropped.
     */
    var callback: GeolocationPermissions.Callback? = null
    var origin: String? = null

    private val permissionRequests = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )
    override val displayName: Int = R.string.location_permission

    override fun code(): Int {
        return REQUEST_LOCATION_PERMISSION_CODE
    }

    override fun name(): List<String> {
        return permissionRequests.toList()
    }

    /**
     * Allows only when both entries are granted, in the order coarse, fine. For example, [GRANTED,
     * DENIED] denies, and so does an empty array. Other request codes are ignored.
     */
    override fun onResult(requestCode: Int, grantResults: IntArray, activity: Activity) {
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE) {
            // An interrupted request delivers no results; treat it as denied
            if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                callback?.invoke(origin, true, false)
            } else {
                callback?.invoke(origin, false, false)
            }
        }
    }

    /**
     * Builds an anonymous CUSTOMER_DEFINED disclosure whose getters recompute on every read. Its
     * requestPermission asks for both location permissions under this code, so the result returns
     * to onResult.
     */
    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo> {
        return listOf(
            object : DisclosureInfo {
                override val permission: Permission
                    get() = this@GeoLocationPermission
                override val sources: EnumSet<DisclosureSource>
                    get() = EnumSet.of(DisclosureSource.CUSTOMER_DEFINED)
                override val title: Int
                    get() = R.string.pd_fine_location_header
                override val usageDescriptions
                    get() = listOf(facadeType()?.description)
                override val icon: Int
                    get() = com.obnerex.community.webview.R.drawable.baseline_location_on_64

                override fun requestPermission(context: FragmentActivity) {
                    ActivityCompat.requestPermissions(
                        context, permissionRequests, code()
                    )
                }
            },
        )
    }

    /**
     * Reads the LOCATION entry from PlayPubFacadeService rather than GlobalServices.
     */
    override fun facadeType(): UserPermissionCompat? =
        PlayPubFacadeService.facade.userPermissions.firstOrNull { it.type == UserPermissionTypeCompat.LOCATION }

    /**
     * A skip is reported to the WebView as a denial.
     */
    override fun skipPermission(activity: FragmentActivity) {
        callback?.invoke(origin, false, false)
    }

    override fun grant(
        ctx: FragmentActivity,
        prominentDisclosureManager: ProminentDisclosureManager,
        invokeOnFlowComplete: () -> Unit,
    ) {
        // The disclosure is shown only if at least one location permission is denied. When both
        // are held, nothing is shown.
        if (name().any { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_DENIED }) {
            prominentDisclosureManager.showDisclosureFor(this)
        }
    }
}
