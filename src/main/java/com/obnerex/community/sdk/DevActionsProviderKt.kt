/*
 * Fills a developer action map keyed by localized title and turns it into bottom drawer menu
 * items.
 */
package com.obnerex.community.sdk

import android.content.Context
import com.obnerex.community.activity.ui.bottomdrawer.BottomDrawerMenuItem
import com.salesforce.androidsdk.app.SalesforceSDKManager.DevActionHandler
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LinkedHashMap<String, DevActionHandler>.addAction(
    name: DevAction,
    context: Context,
    scope: CoroutineScope,
    block: suspend () -> Unit
){
    // A second action with the same title replaces the first. Each handler call launches the block
    // in the given scope.
    this[context.getString(name.title)] =
        DevActionHandler { scope.launch { block() } }
}

internal fun LinkedHashMap<String, DevActionHandler>.toMenuItemsWithIcons(context: Context) =
    map { DevAction.getWithIcon(context, it.key) to it.value }
        .map { BottomDrawerMenuItem(it.first, it.second) }
