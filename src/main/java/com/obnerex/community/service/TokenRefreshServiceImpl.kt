/*
 * Refreshes the current user's token through the SDK user account manager. Any Throwable from that
 * call is caught and does not propagate; it is reported by marking SessionRefreshFailed on the
 * given scope.
 */
package com.obnerex.community.service

import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.salesforce.androidsdk.app.SalesforceSDKManager

class TokenRefreshServiceImpl(
	private val sdkManager: SalesforceSDKManager
) : TokenRefreshService {

	override fun refreshToken(markerScope: MarkerScope<GlobalMarker>) {
		try {
			sdkManager.userAccountManager.apply {
				refreshToken(currentUser)
			}
		} catch (expt: Throwable) {
			markerScope.mark(GlobalMarker.SessionRefreshFailed)
		}
	}

}
