package com.salesforce.nimbus.plugin.appreviewservice

/**
 * Stores which app version last requested a native review, so the prompt is asked for at most once
 * per version.
 */
interface AppReviewDataStore {
    /**
     * Whether a native review flow was already requested for the given app version.
     *
     * @param currentVersion the current version of the app
     * @return true if the remembered version equals [currentVersion]
     */
    fun shouldIgnoreIfAlreadyRequestedForCurrentVersion(currentVersion: String): Boolean

    /**
     * Remember the version of the app associated with the native review flow request.
     *
     * @param currentVersion the current version of the app
     */
    fun rememberCurrentVersion(currentVersion: String)
}
