/*
 * Decides once per loaded URL whether sign-in is needed. onUrlSet stores a URL, and onCheckAuth
 * consumes it and publishes true only when it matches FrontDoor while the user is not logged in.
 * awaitIsAuthRequired suspends until some result exists.
 */
package com.obnerex.community.managers

import com.obnerex.community.model.AuthState
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.sdk.AuthConfigUpdater
import com.obnerex.community.service.UserManager
import com.obnerex.community.uri.Location2
import com.obnerex.community.uri.urlloader.AuthRequiredCallback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AuthRequiredManager(
    private val userManager: UserManager,
    private val matchLocationManager: MatchLocationManager,
    private val authConfigUpdater: AuthConfigUpdater
) : AuthRequiredCallback {
    /**
     * Starts null so awaiting callers suspend until the first check; after that it keeps the last
     * result, so later awaits return at once.
     */
    private val authRequired = MutableStateFlow<Boolean?>(null)
    private var url: String? = null

    fun onCheckAuth() {
        val localUrl = url
        if (localUrl != null) {
            val isFrontDoor = matchLocationManager.matchLocation(
                uri = localUrl,
                authConfig = authConfigUpdater.authConfig.value
            ) == Location2.FrontDoor
            val notLoggedIn = userManager.authState == AuthState.NotLoggedIn
            AppScope.launch {
                authRequired.emit(isFrontDoor && notLoggedIn)
            }
        }
        // Cleared even when it was already null, so each stored URL is checked at most once.
        url = null
    }

    override suspend fun awaitIsAuthRequired() =
        authRequired.filterNotNull().first()

    fun onUrlSet(url: String?) {
        this.url = url
    }
}
