/*
 * Shows a download-started notice on the activity's coordinator layout, but only when the flag
 * passed in is true.
 */
package com.obnerex.community.activity

import com.obnerex.community.downloads.notifyDownloadStarted

internal class DownloadStartedNotice(
    private val communitiesActivity: CommunitiesWebviewActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isDownloadsOpened: Boolean) {
        if (isDownloadsOpened)
            notifyDownloadStarted(communitiesActivity.binding.coordinator)
    }
}
