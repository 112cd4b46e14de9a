/*
 * Declares the user session API: a readiness flag with a suspending wait on it, the current user
 * with its auth state and credentials, and flows of login state, auth key and session info. It
 * also covers login, logout, frontdoor and path URL helpers, token refresh and starting or
 * stopping session updates. Login reports completion through a callback, while logout, refresh and
 * URL resolution suspend.
 */
package com.obnerex.community.service

import android.app.Activity
import android.content.Context
import com.obnerex.community.model.AuthState
import com.obnerex.community.model.User
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import com.salesforce.androidsdk.rest.RestClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

interface UserManager {

	val ready: MutableStateFlow<Boolean>
	suspend fun awaitUserReady()

	val user: User
	val isLoggedIn: SharedFlow<Boolean>
	val sessionUpdates: Flow<UserSessionInfo?>
	val authState: AuthState
	val authKey: SharedFlow<String>
	val jsonCredentials: JSONObject?
	val restClient: RestClient

	fun login(
		context: Context,
		appRestartNecessary: Boolean = false,
		clearCookies: Boolean = true,
		onComplete: () -> Unit = {}
	)

	suspend fun logout(frontActivity: Activity? = null, showLoginPage: Boolean = true)
	suspend fun getFrontdoorUrl(url: String): String
	suspend fun refresh()
	suspend fun resolveUrl(path: String): String?

	fun startSessionUpdates()
	fun stopSessionUpdates()

	fun retrieveAnalyticsManager(): SalesforceAnalyticsManager?
}
