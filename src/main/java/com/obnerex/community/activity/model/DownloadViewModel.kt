package com.obnerex.community.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.obnerex.community.app.GlobalServices

/**
 * Exposes the state of the native download manager as [LiveData].
 */
class DownloadViewModel : ViewModel() {

    /**
     * Each flow is collected only while its LiveData has active observers, so values emitted while
     * unobserved are not delivered.
     */
    val shouldPromptForLogin =
        GlobalServices.nativeDownloadManager.shouldPromptForLogin.asLiveData()
    val hasDownloadStarted = GlobalServices.nativeDownloadManager.hasDownloadStarted.asLiveData()
}
