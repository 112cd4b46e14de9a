package com.salesforce.nimbus.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import java.util.HashMap
import java.util.concurrent.CountDownLatch

public fun NimbusNativeService.Companion.checkPermissions(
    context: Context,
    permissions: Array<String>,
    rationaleText: String?,
    defaultPermCheckFunction: (Array<String>, String?, () -> Unit) -> Unit,
    hostAppPermCheckFunction: ((Array<String>, String?, () -> Unit) -> Unit)?
): PermissionCheckResult {

    // This method waits for the permission check to complete. Waiting for completion should
    // not be done from the main thread as it will block the UI.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        throw Exception("Must not be called from the main thread")
    }

    // Get current set of permission statuses for each permission
    val permissionStatus = getPermissionStatus(context, permissions)
    val checkResult = PermissionCheckResult(permissionStatus)

    // If we already have all of them there's no need to check again
    if (checkResult.areAllPermissionsGranted()) {
        // An empty permissions array also returns here, since no status is denied, so no prompt is
        // shown.
        return checkResult
    }

    // The await below has no timeout: if onComplete is never called, the calling thread waits
    // forever.
    val countDownLatch = CountDownLatch(1)

    // releases the latch once the permission check has completed
    val onComplete = {
        countDownLatch.countDown()
    }

    // The host app function, when given, replaces the default one.
    if (hostAppPermCheckFunction != null) {
        hostAppPermCheckFunction.invoke(permissions, rationaleText, onComplete)
    } else {
        defaultPermCheckFunction.invoke(permissions, rationaleText, onComplete)
    }

    // Wait for onComplete to return
    countDownLatch.await()

    // Return the updated permission statuses
    return PermissionCheckResult(getPermissionStatus(context, permissions))
}

/**
 * Returns a mapping of the current permission status for a list of permissions
 */
public fun NimbusNativeService.Companion.getPermissionStatus(context: Context, permissions: Array<String>): HashMap<String, Int> {
    val statusMap = HashMap<String, Int>()
    // Duplicate names in the array collapse into one map entry.
    permissions.forEach { perm ->
        val hasPermission = perm == Manifest.permission.READ_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        // From API 33 (TIRAMISU), READ_EXTERNAL_STORAGE is reported granted without a system
        // check, so it is never requested.
        if (hasPermission) {
            statusMap[perm] = PackageManager.PERMISSION_GRANTED
        } else {
            statusMap[perm] = ContextCompat.checkSelfPermission(context, perm)
        }
    }

    return statusMap
}
