/*
 * Exposes the login-bar enabled flag as a flow and sets it.
 */
package com.obnerex.community.activity.login

import kotlinx.coroutines.flow.Flow

interface LoginBarManager {
    val isEnabled: Flow<Boolean>
    suspend fun setIsEnabled(isEnabled: Boolean)
}
