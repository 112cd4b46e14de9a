/*
 * Waits for the update manager to be available, then has it check this activity for an app update.
 */
package com.obnerex.community.activity

internal suspend fun CommunitiesWebviewActivity.handleCheckForUpdate() {
    appVersionUpdateManager.await().checkForUpdate(this@handleCheckForUpdate)
}
