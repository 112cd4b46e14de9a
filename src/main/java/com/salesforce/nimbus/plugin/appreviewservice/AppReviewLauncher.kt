package com.salesforce.nimbus.plugin.appreviewservice

import android.app.Activity

/**
 * Abstracts the system review prompt so callers can substitute their own implementation.
 */
interface AppReviewLauncher {
    /**
     * Launch a native app prompt on supported devices. Requires a valid [Activity] in order to
     * facilitate the request to the system API for a native review flow.
     *
     * @param activity Required to facilitate system API to launch a native app review flow receiving
     *                 a reference to the currently active [Activity].
     */
    fun requestPrompt(activity: Activity, onComplete: () -> Unit)
}
