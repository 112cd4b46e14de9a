/*
 * Waits for the update manager to be available, then asks it to request an update through this
 * activity.
 */
package com.obnerex.community.activity

internal suspend fun CommunitiesWebviewActivity.resumeOngoingUpdate() {
    appVersionUpdateManager.await().requestUpdate(this)
}
