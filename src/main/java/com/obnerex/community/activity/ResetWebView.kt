/*
 * Resets the web view by reloading the community tabs in the fragment container.
 */
package com.obnerex.community.activity

internal suspend fun CommunitiesWebviewActivity.handleResetWebView() {
    fragmentContainer.reloadCommunityTabs()
}
