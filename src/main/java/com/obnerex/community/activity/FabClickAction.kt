/*
 * Opens a bottom drawer that lists the developer actions from the shared dev action manager, and
 * hides the FAB menu when the drawer is dismissed.
 */
package com.obnerex.community.activity

import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerMenuFragment
import com.obnerex.community.activity.ui.bottomdrawer.ListedMenuItems
import com.obnerex.community.activity.ui.setVisibility
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.sdk.toMenuItemsWithIcons
import com.salesforce.androidsdk.app.SalesforceSDKManager

internal suspend fun CommunitiesWebviewActivity.fabClickAction() {
    val manager = GlobalServices.lazyDevActionManager.value

    // The manager gets this activity and an empty map of extra handlers, and its result is turned
    // into icon menu items below.
    val menuItems = manager.getDevActions(this, LinkedHashMap<String, SalesforceSDKManager.DevActionHandler>())

    // Hide the FAB once the bottom drawer is dismissed
    BottomDrawerMenuFragment.getInstance(
        ListedMenuItems(menuItems.toMenuItemsWithIcons(this@fabClickAction))
    ) {
        setVisibility(binding.fabMenu, false)
    }.show(supportFragmentManager, BottomDrawerMenuFragment::class.simpleName)
}
