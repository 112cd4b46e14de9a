/*
 * After a user switch, refreshes the user and flags post notification requests on the intent.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.GlobalServices

internal suspend fun CommunitiesWebviewActivity.handleUserSwitched() {
    GlobalServices.userManager.refresh()
    // The flag goes on the activity's current intent, so later code that reads this extra sees
    // true.
    intent.putExtra("come.salesforce.REQUEST_POST_NOTIFICATION", true)

    // Native navigation, the contact key and the remembered URIs are then updated in turn.
    nativeNavigationManager.onUserSwitched(this)
    GlobalServices.marketingCloudManager.updateContactKey()
    GlobalServices.uriMemoryManager.forget()
}
