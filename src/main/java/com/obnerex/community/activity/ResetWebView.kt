package com.obnerex.community.activity

/**
 * Resetting means reloading every community tab in the fragment container.
 */
private suspend fun CommunitiesWebviewActivity.resetWebView() {
    fragmentContainer.reloadCommunityTabs()
}
