/*
 * Keeps a registry of permissions keyed by their request code, finds them by name, starts their
 * grant flows and routes Android permission results back to them. Permissions must be added before
 * they can be granted or receive results. Results whose code matches no registered standard or
 * simple permission are passed to the native navigation manager.
 */
package com.obnerex.community

import android.app.Activity
import android.webkit.PermissionRequest
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.navigation.NativeNavigationManager
import com.obnerex.community.permissions.Permission
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.permissions.SimplePermission
import com.obnerex.community.permissions.StandardPermission
import com.obnerex.community.permissions.WebPermission
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommunitiesWebviewPermissionManager(
    private val nativeNavigationManager: NativeNavigationManager
) : PermissionManager {
    /**
     * Keyed by each permission's code(), so adding a second permission with the same code replaces
     * the first.
     */
    private val permissionList = mutableMapOf<Int, Permission>()

    override fun addPermissions(vararg permissions: Permission) {
        permissions.forEach { permission ->
            addPermission(permission)
        }
    }

    override fun addPermission(permission: Permission) {
        permissionList[permission.code()] = permission
    }

    override fun removePermission(permission: Permission) {
        permissionList.remove(permission.code())
    }

    /**
     * Case-insensitive match against every name a permission reports; the first match in insertion
     * order wins.
     */
    override fun getPermission(name: String): Permission? =
        permissionList.values.find { it.name().any { permissionName -> permissionName.lowercase() == name.lowercase() } }

    /**
     * Unlike getPermission, this match is case-sensitive and needs an exact name.
     */
    override fun getPermissionFromListOfPermissions(names: List<String>): Permission? =
        permissionList.values.find { permission -> names.any { permission.name().contains(it) } }

    override fun grantPermission(
        activity: FragmentActivity,
        permissionRequest: PermissionRequest?,
        name: String,
        prominentDisclosureManager: ProminentDisclosureManager
    ) {
        val permission = getPermission(name)
        // The web flow runs only with a live request and a WebPermission; otherwise the generic
        // grant uses the global disclosure manager, not the one passed in. An unknown name does
        // nothing.
        if (permissionRequest != null && permission is WebPermission) {
            permission.grant(activity, permissionRequest, prominentDisclosureManager)
        } else {
            permission?.grant(activity, GlobalServices.prominentDisclosureManager) {}
        }
    }

    override fun grantPermissions(
        activity: FragmentActivity,
        permissionRequest: PermissionRequest?,
        prominentDisclosureManager: ProminentDisclosureManager,
        vararg names: String
    ) {
        // Each name is granted on its own, in the given order.
        names.forEach { name ->
            grantPermission(activity, permissionRequest, name, prominentDisclosureManager)
        }
    }

    override fun onRequestPermissionsResult(
        act: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code doubles as the map key, so a result reaches the permission registered
        // under that code.
        when (val permission = permissionList[requestCode]) {
            is StandardPermission -> permission.onResult(requestCode, grantResults, act)
            is SimplePermission -> permission.onResult()
            else ->
                if (act is CommunitiesWebviewActivity) {
                    (act as CoroutineScope).launch {
                        // Runs in the activity's coroutine scope, so this happens only for
                        // CommunitiesWebviewActivity.
                        nativeNavigationManager.onRequestPermissionResult(
                            act,
                            requestCode,
                            permissions,
                            grantResults
                        )
                    }
                }
        }
    }
}
