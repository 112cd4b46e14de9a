/*
 * Refreshes user session info, logging before and after the refresh.
 */
package com.obnerex.community.service

internal suspend fun CommunityUserManager.refreshUsers() {
    logger.i("Refreshing users")
    refreshUserSessionInfo()
    logger.i("Finished refreshing users")
}
