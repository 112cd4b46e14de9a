package com.salesforce.nimbus.plugin.appreviewservice

interface AppReviewServiceInterface {
    /**
     * Requests the app review flow
     */
    fun requestAppReview(options: AppReviewServiceOptions? = null, callback: (AppReviewServiceFailure?) -> Unit)
}
