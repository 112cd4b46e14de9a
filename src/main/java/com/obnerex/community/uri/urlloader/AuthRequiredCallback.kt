package com.obnerex.community.uri.urlloader

/**
 * Lets a caller wait to find out whether an authenticated request
 * should be offered to the user.
 */
interface AuthRequiredCallback {
    /**
     * Suspends until the answer is known.
     */
    suspend fun awaitIsAuthRequired(): Boolean
}
