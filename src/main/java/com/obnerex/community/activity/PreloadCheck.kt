/*
 * Passes the preload check straight to the activity's view model.
 */
package com.obnerex.community.activity

internal suspend fun CommunitiesWebviewActivity.preloadCheck() {
    viewModel.updatePreloadCheck()
}
