package com.salesforce.nimbus.plugin.locationservice

import android.os.Build

/** Reads the platform API level; kept apart so it can be replaced where the level must vary. */
public object BuildSdkGetter {
    /**
     * For example, this is 33 on Android 13.
     */
    public fun getVersionSDK(): Int = Build.VERSION.SDK_INT
}
