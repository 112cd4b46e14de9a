/*
 * Completes a logout with no front activity and no login page.
 */
package com.obnerex.community.service

internal suspend fun CommunityUserManager.resumeLogout() {
    logout(frontActivity = null, showLoginPage = false)
}
