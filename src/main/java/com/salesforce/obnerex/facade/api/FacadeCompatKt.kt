@file:JvmName("FacadeCompatKt")

package com.salesforce.obnerex.facade.api

/**
 * Determine if a permission type is contained in the list of user permissions.
 */
fun FacadeCompat.contains(userPermissionType: UserPermissionTypeCompat) =
    userPermissions.any { it.type == userPermissionType }

/**
 * Determine if at least one of the given permission types is contained in the list of user permissions.
 */
fun FacadeCompat.containsAny(vararg userPermissionType: UserPermissionTypeCompat) =
    userPermissions.any { it.type in userPermissionType }
