/*
 * Suspending callbacks that build the activity's UI in one of two ways. One is native navigation
 * from freeze candidates, a first URL and branding. The other is a single web view fragment.
 */
package com.obnerex.community.navigation

import com.obnerex.community.activity.CommunitiesWebviewActivity

import java.net.URI

@Suppress("unused")
interface UiLoaderPresenter {
    suspend fun onBuildNativeNavigationExperience(
        activity: CommunitiesWebviewActivity,
        candidates: FreezeCandidates,
        firstUrl: URI,
        branding: NavBranding
    )

    suspend fun onBuildSingleWebViewExperience(
        activity: CommunitiesWebviewActivity,
        first: CommunityWebViewFragment
    )
}
