package com.salesforce.mobile.extension.sdk.spi.lifecycle

import android.app.Activity

/**
 * Only onCreate must be implemented; the other three callbacks do nothing by default. The onCreate
 * activity is the only way this interface hands the plugin an Activity.
 */
interface PluginLifecycle {

    /**
     * Brings this plugin to the same state as the activity. Use for application-wide initialization
     */
    fun onCreate(hostActivity: Activity)

    /**
     * Called when the hostActivity enters resumed. Use for showing a window or beginning some foreground activity
     */
    fun onResume() {}

    /**
     * Called when the hostActivity enters paused. Use for pausing/releasing a foreground activity
     */
    fun onPause() {}

    /**
     * Brings this plugin to the same state as the activity. Use for destroying globally held references or performing app cleanup.
     */
    fun onDestroy() {}
}
