/*
 * Contract for registering permissions and driving grant requests, including WebView
 * PermissionRequest callbacks and prominent disclosures. Permissions are first added, then granted
 * by name, and the activity forwards onRequestPermissionsResult here so the result can reach the
 * matching permission.
 */
package com.obnerex.community.permissions

import android.app.Activity
import android.webkit.PermissionRequest

import androidx.fragment.app.FragmentActivity

import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager

interface PermissionManager {
    /**
     * Grants several permissions by name in one call; permissionRequest defaults to null for
     * requests that do not come from a WebView.
     */
    fun grantPermissions(activity: FragmentActivity, permissionRequest: PermissionRequest? = null, prominentDisclosureManager: ProminentDisclosureManager, vararg names: String)

    /**
     * Activates a permission for initialization.
     */
    fun addPermissions(vararg permissions: Permission)
    fun removePermission(permission: Permission)
    fun addPermission(permission: Permission)
    fun grantPermission(activity: FragmentActivity, permissionRequest: PermissionRequest? = null, name: String, prominentDisclosureManager: ProminentDisclosureManager)
    /**
     * Callback from activity from onRequestPermissionsResult.
     */
    fun onRequestPermissionsResult(
        act: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    )
    /**
     * Returns null when no registered permission has that name.
     */
    fun getPermission(name: String): Permission?
    fun getPermissionFromListOfPermissions(names: List<String>): Permission?
}
