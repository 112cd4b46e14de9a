/*
 * Wraps a Nimbus LocationService built on the host activity and exposes it as the bindable plugin.
 * The service's location permission checks are routed through the app's PermissionManager, and the
 * matching Permission's grant receives the ProminentDisclosureManager.
 */
package com.obnerex.community.nimbus.location

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.PermissionManager
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.instrumentation.NimbusAILTNLogger
import com.salesforce.nimbus.plugin.locationservice.LocationService

class LocationPluginBinder(
    private val hostActivity: FragmentActivity,
    nimbusAILTNLogger: NimbusAILTNLogger,
    permissionManager: PermissionManager,
    private val prominentDisclosureManager: ProminentDisclosureManager
) {

    private val locationService = LocationService(
        hostActivity,
        fragmentManagerProvider = { hostActivity.supportFragmentManager },
        ailtnLogger = nimbusAILTNLogger
    )

    private val permissionManager =
        permissionManager

    val bindablePlugin: BindablePlugin
        get() = locationService

    init {
        // Registered in init, after locationService exists, so the service's permission checks go
        // to locationPermissionChecker.
        locationService.setPermissionCheck(::locationPermissionChecker)
    }

    private fun locationPermissionChecker(
        permissions: Array<String>,
        rationaleText: String?,
        completion: () -> Unit
    ) {
        // rationaleText is unused. If no Permission matches the list, grant is not called and
        // completion is not run.
        val permission = permissionManager.getPermissionFromListOfPermissions(permissions.toList())
        permission?.grant(hostActivity, prominentDisclosureManager) { completion() }
    }
}
