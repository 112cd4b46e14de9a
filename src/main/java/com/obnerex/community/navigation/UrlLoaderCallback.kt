package com.obnerex.community.navigation

/**
 * What a loaded page reports back through the bridge: bootstrapped (with its navigation JSON),
 * JavaScript ready and visually ready. reset() forgets the last page's signals.
 */
interface UrlLoaderCallback {
    suspend fun reset()

    /**
     * Suspends until the page bootstraps, then returns its navigation JSON, or null.
     */
    suspend fun awaitBootstrapped(): String?

    suspend fun awaitJSReady()

    suspend fun awaitVisuallyReady()
}
