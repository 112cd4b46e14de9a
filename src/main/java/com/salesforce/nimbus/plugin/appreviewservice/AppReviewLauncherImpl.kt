/*
 * Runs the Play in-app review sequence: it asks the ReviewManager for a ReviewInfo, launches the
 * review flow on the given activity with it, then calls onComplete when that launch task finishes.
 * Both steps are asynchronous and chained through task completion listeners. If getting the
 * ReviewInfo fails, the failure is reported to AppReviewServiceInstance and onComplete is never
 * called.
 */
package com.salesforce.nimbus.plugin.appreviewservice

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

internal class AppReviewLauncherImpl constructor(
    private val reviewManager: ReviewManager
) : AppReviewLauncher {

    override fun requestPrompt(activity: Activity, onComplete: () -> Unit) {
        requestReviewFlow { manager: ReviewManager, reviewInfo: ReviewInfo ->
            launchReviewFlow(
                activity, manager, reviewInfo
            ) {
                onComplete()
            }
        }
    }

    private fun requestReviewFlow(
        onComplete: (ReviewManager, ReviewInfo) -> Unit
    ) {
        // The listener fires on both success and failure, so isSuccessful decides which path runs.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val manager = reviewManager
                val reviewInfo = task.result
                onComplete(manager, reviewInfo)
            } else {
                // There was some problem, report the failure.
                AppReviewServiceInstance.failedAppReview(
                    AppReviewServiceFailure(
                        "UNKNOWN_REASON", task.exception?.message.toString()
                    )
                )
            }
        }
    }

    private fun launchReviewFlow(
        activity: Activity, manager: ReviewManager, reviewInfo: ReviewInfo, onComplete: () -> Unit
    ) {
        // onComplete runs however the launch task ends, because this listener does not check the
        // task result.
        manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
            // Continue app functionality.
            onComplete()
        }
    }

}
