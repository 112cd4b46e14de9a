/*
 * Chooses between a real contacts permission and a no-op one, depending on whether the facade
 * lists a CONTACTS permission.
 */
@file:JvmName("ContactsPermissionKt")

package com.obnerex.community.permissions

import com.obnerex.community.app.GlobalServices
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat

/**
 * The facade defaults to GlobalServices.facade. Any CONTACTS entry gives ContactsPermission, and
 * none gives NoOpPermission.
 */
internal fun getContactsPermissionIfPresentInFacade(facade: FacadeCompat = GlobalServices.facade): Permission {
    val isPresent = facade.userPermissions
        .firstOrNull { it.type == UserPermissionTypeCompat.CONTACTS }

    return when {
        isPresent == null -> NoOpPermission()
        else -> ContactsPermission()
    }
}
