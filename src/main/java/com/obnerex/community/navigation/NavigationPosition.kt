/*
 * Suspending lookups of the current and first web view fragment, plus readiness.
 */
package com.obnerex.community.navigation

interface NavigationPosition {
    suspend fun isWebViewFragment(): Boolean
    suspend fun current(): CommunityWebViewFragment?
    suspend fun first(): CommunityWebViewFragment
    fun isReady(): Boolean
}
