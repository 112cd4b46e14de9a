@file:JvmName("UnifiedLocationPermissionKt")

package com.obnerex.community.permissions

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.service.AppServices
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat

/**
 * Returns `UnifiedLocationPermission` if the unified location permission is present in the facade,
 * or NoOpPermission if not.
 */
internal fun getUnifiedLocationPermissionIfPresentInFacade(
    isMarketingCloudLocationEnabled: LiveData<Boolean>,
    userPermissionCompat: List<UserPermissionCompat> = AppServices.facade.userPermissions
): Permission {
    // This check runs the same reconciliation the permission uses later, so a
    // UnifiedLocationPermission is only built when a mode will resolve, although the root facade
    // could still change afterwards.
    return if (userPermissionCompat.firstUnifiedLocationOrNull() == null) NoOpPermission()
    else UnifiedLocationPermission(userPermissionCompat, isMarketingCloudLocationEnabled)
}

/**
 * Returns the first applicable location permission of this list (fine, then coarse, then legacy),
 * reconciled with the one found in the root facade.
 */
@VisibleForTesting
internal fun List<UserPermissionCompat>.firstUnifiedLocationOrNull(): UserPermissionCompat? {
    // The order sets priority: fine beats coarse, which beats legacy, when a list carries several
    // location types.
    val applicableLocationPermissions =
        listOf(
            UserPermissionTypeCompat.FINE_LOCATION,
            UserPermissionTypeCompat.COARSE_LOCATION,
            UserPermissionTypeCompat.LOCATION
        )
    val commonApplicableLocation =
        applicableLocationPermissions
            .asSequence()
            .mapNotNull { location ->
                this
                    .find { it.type == location }
            }
            .firstOrNull()
    // A location permission is granted only if the root facade also declares one. A failure
    // reading the root is treated the same as absence.
    val rootApplicableLocation =
        try {
            applicableLocationPermissions
                .asSequence()
                .mapNotNull { location ->
                    GlobalServices.facade
                        .userPermissions
                        // Find applicable permission in the "root" facade
                        .find { it.type == location }
                }
                .firstOrNull()
        } catch (e: Exception) {
            // If we can't access the root facade, then we can't verify the location we read
            // from commonApplicableLocation, so no location permission is returned.
            null
        }

    // Examples: common fine with root fine keeps fine. Common coarse with root fine or coarse
    // takes the root entry. Common coarse with root legacy keeps coarse. Common fine with root
    // coarse keeps common fine. A null common with a non-null root returns null through the last
    // branch.
    return if (rootApplicableLocation == null) {
            // The root facade does not have a location permission for us.
            null
        } else if (commonApplicableLocation?.type == UserPermissionTypeCompat.FINE_LOCATION &&
            rootApplicableLocation.type == UserPermissionTypeCompat.FINE_LOCATION) {
            // Root location uses fine, and our local config also uses fine. Leave our common
            // location permission the same.
            commonApplicableLocation
        } else if (commonApplicableLocation?.type == UserPermissionTypeCompat.COARSE_LOCATION &&
            rootApplicableLocation.type != UserPermissionTypeCompat.LOCATION) {
            // If common wants coarse, then allow root to overwrite the location permission
            rootApplicableLocation
        } else {
            // Otherwise keep the common location permission, e.g. coarse with a legacy root,
            // as that does not require background location
            commonApplicableLocation
        }
}

/**
 * Coarse text falls back to fine text and then to legacy text, so a tenant that only defines a
 * broader permission still supplies a statement.
 */
@VisibleForTesting
internal fun List<UserPermissionCompat>.coarseLocationUserPermissionUsageTextOrNull(): String? {
    return (firstOrNull { it.type == UserPermissionTypeCompat.COARSE_LOCATION }
        ?: firstOrNull { it.type == UserPermissionTypeCompat.FINE_LOCATION }
            ?: firstOrNull { it.type == UserPermissionTypeCompat.LOCATION })?.description
}

/**
 * Coarse is not consulted here, because fine mode should never borrow the coarse wording.
 */
@VisibleForTesting
internal fun List<UserPermissionCompat>.fineLocationUserPermissionUsageTextOrNull(): String? {
    return (firstOrNull { it.type == UserPermissionTypeCompat.FINE_LOCATION }
        ?: firstOrNull { it.type == UserPermissionTypeCompat.LOCATION })?.description
}
