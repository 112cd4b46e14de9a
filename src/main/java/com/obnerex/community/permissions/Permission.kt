package com.obnerex.community.permissions

import android.content.Context
import android.content.pm.PackageManager

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.obnerex.community.prominentdisclosures.DisclosureInfo
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.salesforce.obnerex.facade.api.UserPermissionCompat

/**
 * A group of one or more Android permissions that are requested, disclosed and granted together
 * under one request code.
 */
interface Permission {
    @get:StringRes
    val displayName: Int

    /**
     * Request code used to pair an Android result with this permission; it should be unique among
     * permissions.
     */
    fun code(): Int

    fun name(): List<String>

    fun facadeType(): UserPermissionCompat?

    /**
     * Return permissions to display in the disclosure dialog to the user.
     */
    fun buildDisclosureInfo(context: Context): List<DisclosureInfo?>

    /**
     * @param ctx: The [FragmentActivity] context in which to show permission dialogs.
     * @param prominentDisclosureManager: The [ProminentDisclosureManager] which will display disclosures.
     * @param invokeOnFlowComplete: A callback to run when grant flow is complete.
     *
     * Triggers the grant flow, either prominent disclosure or standard Android flow.
     */
    fun grant(
        ctx: FragmentActivity,
        prominentDisclosureManager: ProminentDisclosureManager,
        invokeOnFlowComplete: () -> Unit,
    )

    /**
     * @return whether the ctx context in which this is called needs to grant _any_ permission in the group.
     */
    fun needsGrant(ctx: FragmentActivity) =
        permissionsNeedingGrant(ctx).isNotEmpty()

    /**
     * @return permissions which the ctx context in which this is called needs to grant.
     */
    fun permissionsNeedingGrant(ctx: FragmentActivity) =
        name().filter { permission ->
            ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_DENIED
        }

    /**
     * Called when the user refused the permission grant.
     */
    fun skipPermission(activity: FragmentActivity)
}
