package com.obnerex.community.marker

import com.obnerex.community.service.PlayPubAndroidService
import com.obnerex.community.service.SessionManager
import com.obnerex.community.service.UserManager

/** Use this scope when starting shared app markers that conform to type [GlobalMarker]. */
class GlobalMarkerScope(
    userManager: Lazy<UserManager>,
    sessionManager: Lazy<SessionManager>,
) : CommunitiesMarkerScope<GlobalMarker>(
    markerManager = CommunitiesMarkerManager(PlayPubAndroidService.context, userManager),
    markerType = MarkerType.Performance,
    sessionManager = sessionManager
)
