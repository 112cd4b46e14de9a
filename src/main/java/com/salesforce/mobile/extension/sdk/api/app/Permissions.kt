package com.salesforce.mobile.extension.sdk.api.app

/**
 * Interface providing support for requesting Android permissions.
 */
interface Permissions {

    /**
     * Request permission(s) in a manner shown at the Android Documentation for ActivityCompat#requestPermissions.
     */
    fun requestPermissions(permissions: Array<String>,
                           success: () -> Unit,
                           fail: () -> Unit,
                           reason: String? = null)

    /**
     * Has the user already granted the permission?
     * @return true if permission has already been granted, else false.
     */
    fun hasPermission(permission: String): Boolean

    /**
     * Is it considered "good practice" to describe to the user why you need the permission in cases where the user has denied the permission but not checked "Don't ask again."
     * @return `true` if the user has previously denied the request, and should provide an additional rationale for the permission.  If a false response is given, this is immediately after either the initial response from a permission request where the user denied access (but did not select "Don't ask again") or when the user disabled the permission via the app settings page.
     */
    fun shouldShowRequestPermissionRationale(permission: String): Boolean
}
