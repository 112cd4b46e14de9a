package com.obnerex.community.service

import com.obnerex.community.marker.GlobalMarkerScope

/**
 * Implementation of [MarkerService] used in the Play Pub.
 */
internal class PlayPubMarkerServiceImpl : MarkerService {
    /**
     * Returns a new scope on every call; the lazy managers are passed through unresolved, so
     * neither is created here.
     */
    override fun getGlobalMarkerScope(
        userManager: Lazy<UserManager>,
        sessionManager: Lazy<SessionManager>
    ): GlobalMarkerScope {
        return GlobalMarkerScope(userManager, sessionManager)
    }
}
