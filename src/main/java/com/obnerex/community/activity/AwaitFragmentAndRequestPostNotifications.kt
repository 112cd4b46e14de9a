package com.obnerex.community.activity

import com.obnerex.community.navigation.CommunityWebViewFragment

/**
 * The first navigation entry must be a CommunityWebViewFragment, or the cast throws.
 */
private suspend fun CommunitiesWebviewActivity.awaitFragmentAndRequestPostNotifications() {
    (navigationPosition.first() as CommunityWebViewFragment).awaitVisuallyReady()

    // The prompt is deferred until that fragment is visually ready.
    requestPostNotifications()
}
