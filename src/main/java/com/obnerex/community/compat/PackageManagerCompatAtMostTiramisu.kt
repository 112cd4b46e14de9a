/*
 * Implements PackageManagerCompat below API 33 by passing the Int flags directly to the older
 * PackageManager overloads.
 */
package com.obnerex.community.compat

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

/**
 * API < 33; Backed by [PackageManager].
 */
internal class PackageManagerCompatAtMostTiramisu(
    private val packageManager: PackageManager
) : PackageManagerCompat {

    override fun getPackageInfo(packageName: String, flags: Int): PackageInfo =
        packageManager.getPackageInfo(packageName, flags)

    override fun queryIntentActivities(intent: Intent, flags: Int): List<ResolveInfo> =
        packageManager.queryIntentActivities(intent, flags)

    /**
     * versionCode is the 32-bit legacy code widened to Long, so it never carries major version
     * bits; the suppression covers its deprecation.
     */
    @Suppress("DEPRECATION")
    override fun getVersionCode(packageName: String, flags: Int): Long =
        getPackageInfo(packageName, flags).versionCode.toLong()

}
