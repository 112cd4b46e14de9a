/*
 * Describes the camera runtime permission, whose grant outcome is passed on to the file chooser of
 * the web view currently on screen. Both a real result (onResult) and a user skip (skipPermission)
 * are delivered inside an AppScope coroutine, through the optional navigation manager down to the
 * current entry's engine. The disclosure text comes from the facade's CAMERA entry, looked up on
 * each call.
 */
package com.obnerex.community.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.fragment.app.FragmentActivity

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.provideAlternativeIfEmpty
import com.obnerex.community.l10n.R
import com.obnerex.community.navigation.NativeNavigationManager
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.DisclosureInfoImpl
import com.obnerex.community.prominentdisclosures.DisclosureSource
import com.obnerex.community.scopes.AppScope
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat

import java.util.EnumSet

import kotlinx.coroutines.launch

internal class CameraPermission(
    private val nativeNavigationManager: NativeNavigationManager?
) : BaseStandardPermission() {
    override val displayName: Int = R.string.camera_permission

    override fun code(): Int {
        return REQUEST_CAMERA_PERMISSION_CODE
    }

    override fun name(): List<String> {
        return listOf(Manifest.permission.CAMERA)
    }

    /**
     * The base class runs first, then the file chooser receives the same request code and grant
     * array. A null navigation manager, or any null link in the chain to the file chooser, drops
     * the result silently.
     */
    override fun onResult(requestCode: Int, grantResults: IntArray, activity: Activity) {
        super.onResult(requestCode, grantResults, activity)
        AppScope.launch {
            nativeNavigationManager?.also { navManager ->
                navManager.current()?.engine?.webChromeClient?.fileChooserManager?.handlePermissionsResult(requestCode, grantResults)
            }
        }
    }

    override fun onShouldShowRequestPermissionRationale() {
    }

    /**
     * Returns one entry sourced from NIMBUS. The usage text is the facade description passed
     * through provideAlternativeIfEmpty with the default camera string; with no facade entry the
     * list holds a null.
     */
    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo> {
        return listOf(
            DisclosureInfoImpl(
                permission = this@CameraPermission,
                sources = EnumSet.of(DisclosureSource.NIMBUS),
                title = R.string.pd_camera_header,
                usageDescriptions = listOf(facadeType()?.description?.provideAlternativeIfEmpty(R.string.pd_camera_usage_default)),
                icon = com.obnerex.community.prominentdisclosures.R.drawable.baseline_photo_camera_64,
            )
        )
    }

    /**
     * Picks the first facade user permission of type CAMERA, or null if there is none.
     */
    override fun facadeType(): UserPermissionCompat? =
        GlobalServices.facade.userPermissions.firstOrNull { it.type == UserPermissionTypeCompat.CAMERA }

    /**
     * Skipping hands the file chooser this permission's code with a single PERMISSION_GRANTED
     * entry.
     */
    override fun skipPermission(activity: FragmentActivity) {
        super.skipPermission(activity)
        AppScope.launch {
            nativeNavigationManager?.also { navManager ->
                navManager.current()?.engine?.webChromeClient?.fileChooserManager?.handlePermissionsResult(code(), intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
        }
    }

    private companion object {
        /**
         * Returned by code() and paired with the results that onResult forwards.
         */
        private const val REQUEST_CAMERA_PERMISSION_CODE = 615432
    }
}
