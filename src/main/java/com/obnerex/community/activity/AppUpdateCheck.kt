package com.obnerex.community.activity

/**
 * Waits for the update manager to be ready, then checks using this activity.
 */
internal suspend fun CommunitiesWebviewActivity.checkAppUpdate() {
    appVersionUpdateManager.await().checkForUpdate(this@checkAppUpdate)
}
