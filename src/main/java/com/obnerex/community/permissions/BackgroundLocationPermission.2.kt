package com.obnerex.community.permissions

import android.os.Build
import androidx.lifecycle.LiveData
import com.obnerex.community.service.AppServices
import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat

/**
 * Returns a BackgroundLocationPermission only on API 29 or higher and only when the user
 * permission list has a BACKGROUND_LOCATION entry; in every other case it returns a
 * NoOpPermission.
 */
fun getBackgroundLocationPermissionIfPresentInFacade(
    isMarketingCloudLocationEnabled: LiveData<Boolean>,
    userPermissionCompat: List<UserPermissionCompat> = AppServices.facade.userPermissions
): Permission {
    // Background location became a separate runtime permission in Android Q, so older releases
    // have nothing to request.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return NoOpPermission()
    }

    val backgroundLocation = userPermissionCompat.firstOrNull { compat ->
        compat.type == UserPermissionTypeCompat.BACKGROUND_LOCATION
    }

    return backgroundLocation?.let {
        BackgroundLocationPermission(isMarketingCloudLocationEnabled)
    } ?: NoOpPermission()

}
