package com.obnerex.community.uri

import com.obnerex.community.managers.MatchLocationManager
import com.salesforce.androidsdk.util.AuthConfigUtil
import java.net.URI

/**
 * Provides capability to match a given [URI]
 */
class MatchLocationManagerImpl(private val managedUrlManager: ManagedUrlManager) :
    MatchLocationManager {
    /**
     * Given an Uri, determines if it is whitelisted or blacklisted via managed blacklist/whitelist.
     *
     * @param uri URI to evaluate
     * @return [Location2]
     */
    override fun matchLocation(uri: String, authConfig: AuthConfigUtil.MyDomainAuthConfig?): Location2 =
        if (uri.contains(LOGOUT)) {
            // Order matters: logout is checked first, so a logout URL that also contains a login
            // or frontdoor marker still resolves to Logout.
            Location2.Managed.Logout(URI(uri))
        } else if (uri.contains(HTTPS_IDENTITY_MOBILEAUTHREDIRECT)) {
            // The mobile auth redirect is matched before the broader front door checks; both yield
            // FrontDoor.
            Location2.FrontDoor
        } else if (uri.contains(FRONTDOOR_URL_PREFIX) ||
            uri.isSsoUrl(authConfig) ||
            uri.contains(HTTPS_LOGIN, ignoreCase = true)
        ) {
            // Front door, SSO and login pages are all treated as the front door.
            Location2.FrontDoor
        } else {
            // Only URIs matching none of the markers reach the managed URL patterns.
            managedUrlManager.resolve(uri)
        }

    companion object {
        /**
         * Matched as a plain substring, case-insensitive, anywhere in the URI.
         */
        const val HTTPS_LOGIN = "/login?ec=302"
        const val HTTPS_IDENTITY_MOBILEAUTHREDIRECT =
            "/services/identity/mobileauthredirect"
        private const val FRONTDOOR_URL_PREFIX = "frontdoor.jsp"
        private const val LOGOUT = "/secur/logout.jsp"
    }
}
