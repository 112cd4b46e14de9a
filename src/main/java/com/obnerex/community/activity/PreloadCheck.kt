package com.obnerex.community.activity

/**
 * Suspends until the view model has refreshed its preload check state.
 */
private suspend fun CommunitiesWebviewActivity.preloadCheck() {
    viewModel.updatePreloadCheck()
}
