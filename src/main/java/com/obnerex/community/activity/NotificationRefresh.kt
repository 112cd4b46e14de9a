/*
 * Suspends while the activity's navigation manager refreshes notifications.
 */
package com.obnerex.community.activity

internal suspend fun CommunitiesWebviewActivity.handleNotificationRefresh() {
    nativeNavigationManager.refreshNotifications()
}
