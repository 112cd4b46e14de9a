package com.obnerex.community.activity

import android.content.Intent
import com.obnerex.community.push.markNotificationAsRead

/**
 * A new intent may come from a tapped notification while the activity runs: it is marked read, as
 * the launch intent is at startup.
 */
internal suspend fun CommunitiesWebviewActivity.handleNewIntent(intent: Intent) {
    // Uses the intent passed in, not the activity's own intent, which onNewIntent does not replace
    // by itself.
    intent.markNotificationAsRead(this)
}

/**
 * Runs while the activity is resumed. The download prompts are LiveData observers bound to this
 * activity's lifecycle, so nothing more is collected here.
 */
internal suspend fun CommunitiesWebviewActivity.observeDownloadsResumed() = Unit
