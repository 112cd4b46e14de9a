/*
 * Singleton holding the single completion callback that the review flow uses to report success or
 * failure.
 */
package com.salesforce.nimbus.plugin.appreviewservice

object AppReviewServiceInstance {
    lateinit var requestAppReviewCallback: (AppReviewServiceFailure?) -> Unit

    fun successfulAppReview() {
        requestAppReviewCallback(null)
    }

    fun failedAppReview(error: AppReviewServiceFailure) {
        requestAppReviewCallback(error)
    }
}
