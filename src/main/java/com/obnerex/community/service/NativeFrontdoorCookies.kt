package com.obnerex.community.service

import android.webkit.CookieManager
import com.salesforce.androidsdk.accounts.UserAccount

/**
 * Set the frontdoor cookies for the given site and user.
 */
internal suspend fun setFrontdoorCookiesFor(siteUrl: String, userAccount: UserAccount) {
    // Cookies are written into the shared WebView CookieManager, so every WebView sees them.
    val frontdoorManager = NativeFrontdoorManager(siteUrl, userAccount.asReducedUserAccount())
    val cookieManager = CookieManager.getInstance()
    frontdoorManager.setFrontdoorCookies(cookieManager)
}
