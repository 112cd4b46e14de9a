package com.obnerex.community.navigation

import com.obnerex.community.model.User
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.service.UserManager
import com.obnerex.community.uri.ManagedUrlManager
import java.net.URI
import kotlinx.coroutines.withContext

class CommunityFrontDoorManager(private val userManager: UserManager, private val managedUrlManager: ManagedUrlManager): FrontDoorManager {
    /**
     * Returns a frontdoor URI if the user is logged in and if the [url] is strictly within the app
     * Otherwise returns [url] unchanged
     */
    override suspend fun frontDoorIfNeeded(url: URI): URI = withContext(AppScope.coroutineContext) {
        // Runs on AppScope's context, not the caller's, for the user and frontdoor calls.
        when (val user = userManager.user) {
            is User.Guest -> url
            is User.LoggedIn -> {
                // URLs not strictly within the app are never wrapped, even for logged-in users.
                if (!managedUrlManager.isStrictlyWithinApp(url)) {
                    url
                } else {
                    // Throws URISyntaxException if the returned frontdoor string is malformed.
                    URI(userManager.getFrontdoorUrl(url.toString()))
                }
            }
        }
    }
}
