/*
 * Mirrors the contacts binder: the constructor arguments are not stored, and bindablePlugin's
 * Nothing? type allows only null, so no calendar plugin is ever offered for binding.
 */
package com.obnerex.community.nimbus.calendar

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager

class CalendarPluginBinder(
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
