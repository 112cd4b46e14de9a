/*
 * Permission whose result callback carries no request data.
 */
package com.obnerex.community.permissions

interface SimplePermission: Permission {
    fun onResult()
}
