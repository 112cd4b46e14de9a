/*
 * Contract exposing idp status, a mutable app list flow and an optional fragment.
 */
package com.obnerex.community.sso

import kotlinx.coroutines.flow.MutableStateFlow

interface IdpManager {
    val isIdp: Boolean
    val apps: MutableStateFlow<List<IdpInformation>>

    fun createFragment(): IdpFragment?
}
