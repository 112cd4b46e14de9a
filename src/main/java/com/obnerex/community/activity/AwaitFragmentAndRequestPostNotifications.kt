/*
 * Waits until the first navigation entry is visually ready, then requests post notifications.
 */
package com.obnerex.community.activity

import com.obnerex.community.navigation.CommunityWebViewFragment

/**
 * The first navigation entry must be a CommunityWebViewFragment, or the cast throws
 * ClassCastException.
 */
internal suspend fun CommunitiesWebviewActivity.requestPostNotificationsFlow() {
    (navigationPosition.first() as CommunityWebViewFragment).awaitVisuallyReady()

    requestPostNotifications()
}
