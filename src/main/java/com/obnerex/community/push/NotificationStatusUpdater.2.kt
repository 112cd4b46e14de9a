package com.obnerex.community.push

import android.content.Context
import android.content.Intent
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.deeplink.parseNotificationId

/**
 * Does nothing when the intent carries no parseable notification id; otherwise suspends until the
 * read status update returns.
 */
suspend fun Intent.markNotificationAsRead(context: Context) {
    parseNotificationId()?.let {
        GlobalServices.notificationStatusUpdater.markRead(context, it)
    }
}
