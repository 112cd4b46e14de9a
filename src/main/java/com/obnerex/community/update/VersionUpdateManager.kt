package com.obnerex.community.update

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface VersionUpdateManager {
    companion object {
        /**
         * Request code used to match the immediate update result in onActivityResult.
         */
        const val APP_UPDATE_REQUEST_CODE_IMMEDIATE = 67892
    }

    /** Returns a flow of the current [VersionUpdateStatus] */
    val status: Flow<VersionUpdateStatus>

    /** Starts any update flow process */
    fun checkForUpdate(activity: Activity)

    /** Requests an update */
    fun requestUpdate(activity: Activity)

    /**
     * Checks if an update is in progress and needs to be resumed.
     *
     * @return true if update is in progress and needs to be resumed
     */
    fun checkIfAnUpdateNeedToResume(): Boolean

    /**
     * Handles the result code returned to the [activity] by the update flow.
     * */
    fun onActivityResult(activity: Activity, resultCode: Int)
}
