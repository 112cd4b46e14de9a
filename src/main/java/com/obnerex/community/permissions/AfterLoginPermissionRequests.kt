/*
 * Keeps a fixed list of permissions and, when asked, passes only those that still need a grant in
 * the given activity to the global prominent disclosure manager in one call.
 */
package com.obnerex.community.permissions

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.app.GlobalServices

class AfterLoginPermissionRequests(vararg permissions: Permission) {

    private val disclosures = listOf(*permissions)

    fun requestLoginPermissions(context: FragmentActivity) {
        val permissionsNeedingGrant =
            disclosures.filter { it.needsGrant(context) }
        // Nothing is shown when no permission needs a grant.
        if (permissionsNeedingGrant.isNotEmpty()) {
            GlobalServices.prominentDisclosureManager.showDisclosuresFor(permissionsNeedingGrant)
        }
    }
}
