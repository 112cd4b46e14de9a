package com.salesforce.nimbus.platform

import android.content.pm.PackageManager

/**
 *  result type for permission checks: returned by the host app
 */
public data class PermissionCheckResult(val permissionStatus: Map<String, Int>) {
    public fun areAllPermissionsGranted(): Boolean {
        // True for an empty map; any status other than PERMISSION_GRANTED counts as not granted.
        return permissionStatus.values.all {
            it == PackageManager.PERMISSION_GRANTED
        }
    }
}
