/*
 * Three suspending waits for readiness stages, and awaitBootstrapped also returns a nullable
 * string.
 */
package com.obnerex.community.navigation

interface UrlLoaderAwaitLoadedCallback {
    suspend fun awaitJSReady()
    suspend fun awaitBootstrapped(): String?
    suspend fun awaitVisuallyReady()
}
