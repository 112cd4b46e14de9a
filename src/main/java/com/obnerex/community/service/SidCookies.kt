package com.obnerex.community.service

/**
 * Set the sid cookies **for the current user only**.
 */
internal suspend fun CommunityUserManager.setSidCookiesForCurrentUser(): Boolean {
    // Only the current user is used; other signed-in accounts get no sid cookies.
    val reducedUserAccount = sdkManager.userAccountManager.currentUser.asReducedUserAccount()
    return setSidCookies(reducedUserAccount)
}
