/*
 * Takes the same inputs as the location binder but keeps none of them, and bindablePlugin, typed
 * Nothing?, can only return null, so no contacts plugin is bound.
 */
package com.obnerex.community.nimbus

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager

class ContactsPluginBinder(
    hostActivity: FragmentActivity,
    nimbusAILTNLogger: Any,
    permissionManager: PermissionManager,
    prominentDisclosureManager: ProminentDisclosureManager
) {

    val bindablePlugin: Nothing?
        get() {
            return null
        }
}
