/*
 * Declares a token refresh that reports failure through a marker scope.
 */
package com.obnerex.community.service

import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope

interface TokenRefreshService {
	fun refreshToken(markerScope: MarkerScope<GlobalMarker>)
}
