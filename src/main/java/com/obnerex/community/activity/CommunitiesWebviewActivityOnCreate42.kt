package com.obnerex.community.activity

import com.obnerex.community.push.markNotificationAsRead

private suspend fun CommunitiesWebviewActivity.markCurrentNotificationAsRead() {
    // Uses the activity's current intent, so it marks whichever notification launched or last
    // updated it.
    intent.markNotificationAsRead(
        this
    )
}
