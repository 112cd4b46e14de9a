/*
 * Marks the notification carried by the activity's launch intent as read, passing the activity
 * along.
 */
package com.obnerex.community.activity

import com.obnerex.community.push.markNotificationAsRead

internal suspend fun CommunitiesWebviewActivity.handleStartupRefresh() {
    intent.markNotificationAsRead(
        this
    )
}
