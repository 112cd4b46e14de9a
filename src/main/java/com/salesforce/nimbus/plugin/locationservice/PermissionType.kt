package com.salesforce.nimbus.plugin.locationservice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Describes a set of location permissions that can be requested from the user.
 *
 * @property perms is an array of location permissions.
 * @property isGranted determines whether a context has already been granted all of the permissions.
 * @property shouldShowRequestPermissionRationale determines whether an activity should show a rationale for any of the permissions.
 */
public abstract class PermissionType private constructor(public val perms: Array<String> = arrayOf()) {

    /**
     * Every permission must be granted; CoarseFine therefore needs both coarse and fine. An empty
     * set is never granted.
     */
    public open fun isGranted(context: Context): Boolean {
        return perms.isNotEmpty() && perms.all { perm ->
            ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * One permission needing a rationale is enough to return true. An empty set never asks for
     * one, matching isGranted treating it as not granted.
     */
    public fun shouldShowRequestPermissionRationale(activity: Activity): Boolean {
        return perms.isNotEmpty() && perms.any { perm ->
            activity.shouldShowRequestPermissionRationale(perm)
        }
    }

    /**
     * A class that request coarse or fine location permissions
     */
    public class CoarseFine : PermissionType(
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )
}
