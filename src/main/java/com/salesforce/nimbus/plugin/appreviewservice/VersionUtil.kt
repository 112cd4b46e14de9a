package com.salesforce.nimbus.plugin.appreviewservice

import android.content.Context

/**
 * Flags 0 asks for no extra package details; only versionName is read.
 */
internal object VersionUtil {
    /** The installed app's version name, or an empty string when it has none. */
    fun getCurrentAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
