/*
 * A VersionUpdateManager that never offers an update. Its status emits NOT_AVAILABLE once and then
 * completes, and the other calls do nothing.
 */
package com.obnerex.community.update

import android.app.Activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class NoOpCommunityVersionUpdateManager : VersionUpdateManager {
    override val status: Flow<VersionUpdateStatus> = flowOf(VersionUpdateStatus.NOT_AVAILABLE)

    override fun checkForUpdate(activity: Activity) {
        // no-op
    }

    override fun requestUpdate(activity: Activity) {
        // no-op
    }

    override fun onActivityResult(activity: Activity, resultCode: Int) {
        // no-op
    }

    override fun checkIfAnUpdateNeedToResume(): Boolean {
        // No update is ever pending, so there is never one to resume.
        return false
    }
}
