/*
 * Adapts biometric authentication to the StandardPermission interface without any request or
 * disclosure of its own: grant is empty and the disclosure list holds a single null. Results and
 * skips are forwarded to the global biometrics service when one exists. This happens only for a
 * CommunitiesWebviewActivity, and any other activity makes both calls no-ops.
 */
package com.obnerex.community.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.permissions.PermissionCodes.Companion.REQUEST_FINGERPRINT_PERMISSION
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.salesforce.obnerex.facade.api.UserPermissionCompat

class BiometricsPermission: StandardPermission {
    override fun grant(
        ctx: FragmentActivity,
        prominentDisclosureManager: ProminentDisclosureManager,
        invokeOnFlowComplete: () -> Unit
    ) {
        // none
    }

    override fun code(): Int {
        return REQUEST_FINGERPRINT_PERMISSION
    }

    override fun name(): List<String> {
        return listOf("javaClass")
    }

    @StringRes
    override val displayName: Int = R.string.biometrics_permission

    /**
     * No facade permission entry backs this permission.
     */
    override fun facadeType(): UserPermissionCompat? {
        return null
    }

    override fun onResult(requestCode: Int, grantResults: IntArray, activity: Activity) {
        if (activity is CommunitiesWebviewActivity) {
            GlobalServices.biometrics?.handlePermissionsResult(activity, requestCode, grantResults)
        }
    }

    /**
     * A skip is reported to the biometrics service as a one-element granted result under this
     * permission's request code.
     */
    override fun skipPermission(activity: FragmentActivity) {
        if (activity is CommunitiesWebviewActivity) {
            GlobalServices.biometrics?.handlePermissionsResult(activity, code(), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
    }

    /**
     * Returns a single null entry rather than an empty list, so callers see one slot with no
     * disclosure content.
     */
    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo?> {
        return listOf(null)
    }
}
