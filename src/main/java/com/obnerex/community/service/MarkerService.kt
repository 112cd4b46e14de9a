/*
 * Declares how to get a global MarkerScope; managers arrive as Lazy and initialize on first
 * access.
 */
package com.obnerex.community.service

import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope

interface MarkerService {
    fun getGlobalMarkerScope(
        userManager: Lazy<UserManager>,
        sessionManager: Lazy<SessionManager>
    ): MarkerScope<GlobalMarker>
}
