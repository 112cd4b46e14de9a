/*
 * Implements PackageManagerCompat on API 33 and up by wrapping the Int flags in the typed flag
 * objects that the newer PackageManager overloads require.
 */
package com.obnerex.community.compat

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi

/**
 * API >= 33; Backed by [PackageManager].
 */
@RequiresApi(VERSION_CODES.TIRAMISU)
internal class PackageManagerCompatAtLeastTiramisu(
    private val packageManager: PackageManager
) : PackageManagerCompat {

    /**
     * The Int flags are widened to Long, so 0 becomes PackageInfoFlags.of(0L).
     */
    override fun getPackageInfo(packageName: String, flags: Int): PackageInfo =
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))

    override fun queryIntentActivities(intent: Intent, flags: Int): List<ResolveInfo> =
        packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))

    /**
     * Reuses getPackageInfo, so the flags and any lookup failure are the same; longVersionCode
     * includes the major version bits.
     */
    override fun getVersionCode(packageName: String, flags: Int): Long =
        getPackageInfo(packageName, flags).longVersionCode

}
