@file:JvmName("FeedbackActivityKt")

package com.obnerex.community.activity

import android.app.Activity
import android.content.Intent

/**
 * Starts the feedback screen over this activity.
 */
fun Activity.startFeedbackActivity() {
    // No flags are added, so the feedback screen joins this activity's task.
    startActivity(Intent(this, FeedbackActivity::class.java))
}
