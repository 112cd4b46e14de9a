package com.obnerex.community.compat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.content.pm.PackageManager

/**
 * A compatibility wrapper around [PackageManager] to allow using safe APIs on all versions.
 */
interface PackageManagerCompat {

    /**
     * The compatibility version of [PackageManager.getPackageInfo].
     *
     * @param packageName The name of the package to retrieve information about.
     * @param flags Additional flags accepted by [PackageManager.getPackageInfo].
     */
    fun getPackageInfo(packageName: String, flags: Int): PackageInfo

    /**
     * The compatibility version of [PackageManager.queryIntentActivities].
     *
     * @param intent The intent to match against the [PackageManager].
     * @param flags Additional flags accepted by [PackageManager.queryIntentActivities].
     */
    fun queryIntentActivities(intent: Intent, flags: Int): List<ResolveInfo>

    /**
     * The compatibility version of [PackageInfo.longVersionCode].
     *
     * @param packageName The name of the package to retrieve information about.
     * @param flags Additional flags accepted by [PackageManager.getPackageInfo].
     */
    fun getVersionCode(packageName: String, flags: Int): Long

    /**
     * Callers pick no implementation themselves; from chooses one by the running SDK level.
     */
    companion object {

        /**
         * Create an instance of [PackageManagerCompat] from the given [context].
         */
        fun from(context: Context): PackageManagerCompat {
            // The flags-object overloads exist only from API 33, so older devices must use the Int
            // overloads.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                PackageManagerCompatAtMostTiramisu(context.packageManager)
            } else {
                PackageManagerCompatAtLeastTiramisu(context.packageManager)
            }
        }

    }

}
