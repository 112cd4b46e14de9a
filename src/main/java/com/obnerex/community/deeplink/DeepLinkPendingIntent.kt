package com.obnerex.community.deeplink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.obnerex.community.app.MAIN_ACTIVITY_CLASS
import com.obnerex.community.app.RequestCodes

/**
 * Opens this link in the main activity when the notification is tapped; the notification id goes
 * along so the activity can mark it read. Each call takes its own request code, so the intents of
 * two notifications never replace each other.
 */
fun DeepLink.pendingIntent(context: Context, notificationId: String?): PendingIntent =
    PendingIntent.getActivity(
        context,
        RequestCodes.getTempRequestCode(),
        writeTo(Intent(context, MAIN_ACTIVITY_CLASS))
            .putExtra(EXTRA_NOTIFICATION_ID, notificationId),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
