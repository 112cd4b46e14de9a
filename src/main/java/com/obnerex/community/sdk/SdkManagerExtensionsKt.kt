package com.obnerex.community.sdk

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.model.User
import com.salesforce.androidsdk.accounts.UserAccount

/**
 * Reads an admin preference for the current user. Guests get null. Any other user is cast to
 * User.LoggedIn, and the prefs of their account are searched by key.
 */
internal fun getPref(key: String): String? {
    val user = GlobalServices.userManager.user
    return if (user is User.Guest) {
        null
    } else {
        (user as User.LoggedIn).let {
            val prefs = GlobalServices.sdkManager.adminSettingsManager.getPrefs(UserAccount(it.bundle))
            CaselessMapSearch(prefs).search(key)
        }
    }
}
