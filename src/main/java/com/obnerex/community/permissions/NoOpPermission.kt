/*
 * Supplies a permission that does nothing, returned when the facade lists no matching permission.
 * Requests, skips and grants are empty, and it offers no disclosures.
 */
package com.obnerex.community.permissions

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.obnerex.community.permissions.PermissionCodes.Companion.NO_OP_PERMISSION_REQUEST_CODE
import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.salesforce.obnerex.facade.api.UserPermissionCompat

import android.content.Context

internal class NoOpPermission : RequestablePermission {
    override fun skipPermission(activity: FragmentActivity) {
    }

    override fun requestPermission(activity: Activity) {
    }

    override fun code(): Int {
        return NO_OP_PERMISSION_REQUEST_CODE
    }

    override fun name(): List<String> {
        // The name is a plain label, not an Android manifest permission.
        return listOf("NoOpPermission")
    }

    /**
     * The display name is -1 rather than a string resource.
     */
    override val displayName: Int
        get() = -1

    override fun facadeType(): UserPermissionCompat? = null

    /**
     * The empty list gives the disclosure flow no entry for this permission.
     */
    override fun buildDisclosureInfo(context: Context): List<DisclosureInfo> {
        return listOf()
    }

    // NoOp permission has nothing to grant
    override fun grant(
        ctx: FragmentActivity,
        prominentDisclosureManager: ProminentDisclosureManager,
        invokeOnFlowComplete: () -> Unit,
    ) {
    }
}
