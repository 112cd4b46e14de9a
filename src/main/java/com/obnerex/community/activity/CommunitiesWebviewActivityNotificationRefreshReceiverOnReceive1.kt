package com.obnerex.community.activity

private suspend fun CommunitiesWebviewActivity.refreshNotificationsOnReceive() {
    // Suspends until the navigation manager finishes refreshing notifications.
    nativeNavigationManager.refreshNotifications()
}
