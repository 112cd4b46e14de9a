/*
 * Describes one permission disclosure: icon and title ids, the permission, its applicable sources,
 * usage texts, and a request action.
 */
package com.obnerex.community.prominentdisclosures

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.Permission
import java.util.EnumSet

interface DisclosureInfo {
    val icon: Int
    val permission: Permission
    val sources: EnumSet<DisclosureSource>
    val title: Int
    val usageDescriptions: List<String?>
    fun requestPermission(context: FragmentActivity)
}
