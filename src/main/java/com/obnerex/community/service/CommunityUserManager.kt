/*
 * Keeps track of the signed-in user and the matching REST client from the Salesforce Mobile SDK
 * and publishes them as flows. sessionUpdatesState holds the current UserSessionInfo, and user,
 * authState, restClient, jsonCredentials and authKey are all derived from it.
 * refreshUserSessionInfo compares the SDK's current account with the stored one, emits new session
 * info, an analytics manager and isLoggedIn, and sets ready the first time it runs. It runs on
 * demand through refresh, or hourly while sessionUpdates is collected. setCookies alternates
 * between a token and cookie refresh and a frontdoor fallback, with markers tracking each path,
 * and logout cleans the session before the user becomes a guest.
 */
package com.obnerex.community.service

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.biometricsv2.BiometricsV2Repository
import com.obnerex.community.data.Logger
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.SessionRefreshCause
import com.obnerex.community.marker.StartMode
import com.obnerex.community.model.AuthState
import com.obnerex.community.model.User
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.security.CommunitySecurity
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.rest.ClientManager
import com.salesforce.androidsdk.rest.RestClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject

/**
 * clearCookiesManager defaults to an implementation built from the same logger and markerScope;
 * logout and setUserToLoggedOut both call it.
 */
open class CommunityUserManager(
    internal val sdkManager: SalesforceSDKManager,
    internal val logger: Logger,
    private val markerScope: MarkerScope<GlobalMarker>,
    val clearCookiesManager: ClearCookiesManager = ClearCookiesManagerImpl(logger, markerScope)
) : UserManager {

    // Flag to see whether to retry with frontdoor or not
    private var shouldRetryWithFrontdoor = false

    /**
     * Stays null until a refresh emits a per-user instance or setUserToLoggedOut emits the
     * unauthenticated one.
     */
    @Deprecated("This method is intended for limited internal usage; do not use it to access an analytics manager!")
    open val analyticsManager = MutableStateFlow<SalesforceAnalyticsManager?>(null)

    /**
     * Its refreshToken call runs at the start of each updateRestClientAndUser, before the current
     * account is read.
     */
    private val tokenRefreshService = TokenRefreshServiceImpl(sdkManager)
    /**
     * Used only in logout, to reset a pending biometrics enrollment.
     */
    private val biometricsV2Repository = BiometricsV2Repository(getGlobalData(GlobalServices.application))
    /**
     * Null until the first refreshUserSessionInfo or the first read of restClient; user, authKey
     * and the stored client all read from it.
     */
    private val sessionUpdatesState = MutableStateFlow<UserSessionInfo?>(null)

    /**
     * Returned by jsonCredentials for guests, so a guest never needs a REST client.
     */
    private val emptyJson = JSONObject("{}")

    /**
     * False until refreshUserSessionInfo finishes once; nothing here sets it back to false, and
     * while it is false each refresh rebuilds the client.
     */
    override val ready = MutableStateFlow(false)
    override val isLoggedIn = MutableStateFlow(false)
    override val user
        get() = sessionUpdatesState.value?.user ?: User.Guest


    /**
     * [authKey] will only be emitted when a user logs in. This key maps to a new user account.
     * If another user is logged in, this key will be emitted.
     */
    override val authKey: SharedFlow<String> = sessionUpdatesState.filterNotNull()
        .mapNotNull { info -> (info.user as? User.LoggedIn)?.let { UserAccount(it.bundle).userId } }
        .shareIn(BackgroundScope, SharingStarted.Lazily, 1)

    /**
     * Guests get the empty object; a logged-in user gets the credentials of the current SDK
     * client.
     */
    override val jsonCredentials
        get() = if (user !is User.LoggedIn) emptyJson else msdkGetRestClient().jsonCredentials

    /**
     * Any failure to build a per-account manager, of any Throwable type, falls back to the
     * unauthenticated instance.
     */
    override fun retrieveAnalyticsManager(): SalesforceAnalyticsManager {
        return when (val user = this.user) {
            is User.Guest -> SalesforceAnalyticsManager.getUnauthenticatedInstance()
            is User.LoggedIn -> {
                val account = UserAccount(user.bundle)
                try {
                    SalesforceAnalyticsManager.getInstance(account, account.communityId)
                } catch (t: Throwable) {
                    SalesforceAnalyticsManager.getUnauthenticatedInstance()
                }
            }
        }
    }

    /**
     * An SDK logout in progress takes precedence over the stored user, so a logged-in user reports
     * LoggingOut until the state changes.
     */
    override val authState
        get() =
            if (sdkManager.isLoggingOut) AuthState.LoggingOut
            else when (user) {
                is User.LoggedIn -> AuthState.IsLoggedIn
                is User.Guest -> AuthState.NotLoggedIn
            }

    /**
     * The getter has a side effect: the first read before any refresh stores a guest session.
     */
    override val restClient: RestClient
        get() {
            val userInfo = sessionUpdatesState.value
            // if user info is null, emit a guest user w/ unauth client
            if (userInfo == null) {
                // The state is null here, so user is Guest and msdkGetRestClient returns the
                // unauthenticated client; tryEmit on a MutableStateFlow always succeeds.
                return msdkGetRestClient().also { client ->
                    sessionUpdatesState.tryEmit(UserSessionInfo(User.Guest, client))
                }
            }
            // A stored session whose client is null falls back to a fresh SDK lookup on every
            // read.
            return userInfo.restClient ?: msdkGetRestClient()
        }

    /**
     * Collecting this flow starts the refresh loop, and completion of the collection stops it.
     */
    override val sessionUpdates: Flow<UserSessionInfo?>
        get() = sessionUpdatesState.asStateFlow()
            .onStart { startSessionUpdates() }
            .onCompletion { stopSessionUpdates() }

    /**
     * Set by refreshSessionLoop and cleared by stopSessionUpdates; the loop checks it before each
     * pass.
     */
    private var started = false
    private var refreshJob: Job? = null

    override fun startSessionUpdates() {
        // If a loop is already running, the newly launched coroutine returns at once because
        // started is already true.
        refreshJob = BackgroundScope.launch { refreshSessionLoop() }
    }

    override fun stopSessionUpdates() {
        started = false
        refreshJob?.cancel()
        refreshJob = null
    }

    override suspend fun logout(frontActivity: Activity?, showLoginPage: Boolean) {
        // Suspends until a session has been stored by a refresh or by reading restClient.
        val userInfo = sessionUpdatesState.filterNotNull().first()
        when (val user = userInfo.user) {
            is User.Guest -> Unit
            is User.LoggedIn -> {
                logger.i("The user is about to be logged out.")
                // An enrollment that was not ACCEPTED goes back to NONE so it is offered again
                // after the next login; an accepted one survives logout.
                if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
                    // Reset the enrollment status unless the user accepted it.
                    val status = biometricsV2Repository.biometricsV2EnrollmentStatus().first()
                    if (status != GlobalData.BiometricsV2EnrollmentStatus.ACCEPTED) {
                        biometricsV2Repository.persistBiometricsV2Enrollment(
                            GlobalData.BiometricsV2EnrollmentStatus.NONE
                        )
                    }
                }
                // The session is cleaned while user still refers to the logged-in account, before
                // the SDK logout and the switch to guest.
                CommunitySecurity.cleanSession(user)
                sdkManager.logout(frontActivity, showLoginPage)
                // This also clears session cookies, since the user was logged in; all cookies are
                // then cleared for guests too.
                setUserToLoggedOut()
                logger.i("The user is logged out. They may see the login activity now.")
            }
        }
        clearCookiesManager.clearAllCookies()
    }

    override fun login(
        context: Context,
        appRestartNecessary: Boolean,
        clearCookies: Boolean,
        onComplete: () -> Unit
    ) {
        logger.i("The login activity is about to be started.")
        // Returns before the login work runs; it continues in an AppScope coroutine.
        AppScope.launch {
            startLogin(clearCookies, context, appRestartNecessary, onComplete)
        }
    }

    /**
     * Prefers the stored client's info; if no client info exists, or it cannot resolve the path,
     * the path is returned unchanged.
     */
    override suspend fun resolveUrl(path: String): String =
        (sessionUpdatesState.value?.restClient?.clientInfo ?: msdkGetRestClient().clientInfo)
            ?.resolveUrl(path)
            ?.toString()
            ?: path

    /**
     * Builds instanceServer plus /secur/frontdoor.jsp with sid set to the auth token, retURL set
     * to url and display=touch.
     */
    override suspend fun getFrontdoorUrl(url: String): String {
        val account = sdkManager.userAccountManager.currentUser
        var sessionId: String? = null
        var instanceUrl = ""
        try {
            sessionId = account.authToken
            instanceUrl = account.instanceServer
        } catch (e: Throwable) {
            logger.w("Failed to get instanceUrl from client, using user")
            instanceUrl = url
        }
        val frontdoorUrl = "$instanceUrl/secur/frontdoor.jsp?".toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter(
                "sid",
                sessionId
            )
            ?.addQueryParameter(
                "retURL",
                url
            )
            ?.addQueryParameter(
                "display",
                "touch"
            )
            ?.build()

        return frontdoorUrl.toString()
    }

    /**
     * A guest always gets the unauthenticated client; a logged-in user whose client cannot be
     * peeked also falls back to it.
     */
    private fun msdkGetRestClient(): RestClient {
        if (user is User.Guest) {
            return sdkManager.clientManager.peekUnauthenticatedRestClient()
        }

        val account = sdkManager.userAccountManager.currentUser

        return try {
            sdkManager.clientManager.peekRestClient(account)
        } catch (e: Throwable) {
            sdkManager.clientManager.peekUnauthenticatedRestClient()
        }
    }

    /**
     * Returns null, leaving the stored session untouched, when there is no current account or the
     * SDK has no account info for it.
     */
    internal fun updateRestClientAndUser(): RestClient? {
        tokenRefreshService.refreshToken(markerScope)
        val account = sdkManager.userAccountManager.currentUser
        if (account != null) {
            try {
                val restClient = sdkManager.clientManager.peekRestClient()
                val fileLevel = account.communityLevelFilenameSuffix
                val user = User.LoggedIn(fileLevel, account.toBundle())
                // Assigning value, not emitting, lets this non-suspending method publish the new
                // user and client.
                sessionUpdatesState.value = UserSessionInfo(user, restClient)
                return restClient
            } catch (info: ClientManager.AccountInfoNotFoundException) {
                logger.i("User is logged out")
            }
        }
        return null
    }

    /**
     * The guard makes a second launch a no-op; the loop ends when stopSessionUpdates clears
     * started or cancels the job during delay.
     */
    private suspend fun refreshSessionLoop(interval: Long = USER_REFRESH_TIME) {
        if (started) return
        started = true
        while (started) {
            logger.i("Checking if user state has changed")
            refreshUserSessionInfo()
            delay(interval)
        }
    }

    /**
     * Runs on BackgroundScope's context and brackets the refresh with the UserAndClientRefresh
     * marker.
     */
    override suspend fun refresh(): Unit = withContext(BackgroundScope.coroutineContext) {
        markerScope.start(GlobalMarker.UserAndClientRefresh)
        refreshUserSessionInfo()
        markerScope.end(GlobalMarker.UserAndClientRefresh)
        logger.i("Updated Session Info refresh")
    }

    /**
     * Successive calls alternate paths. With the flag false, the token, client and cookies are
     * refreshed and the flag is set. The next call does the frontdoor fallback and clears it.
     * Returns false without touching markers when there is no account, and returns false after
     * marking SessionCookiesFailed on any exception.
     */
    suspend fun setCookies(cause: SessionRefreshCause): Boolean {
        try {
            logger.i("Session Refresh Initiated by ${cause.name}")
            val account = sdkManager.userAccountManager.currentUser ?: return false
            if (shouldRetryWithFrontdoor) {
                markerScope.end(
                    GlobalMarker.SessionRefresh,
                    endSessionRefreshCriteria(cause)
                )
                markerScope.start(
                    GlobalMarker.RefreshWithFrontDoor,
                    0L,
                    StartMode.Always,
                    startRefreshWithFrontDoorCriteria(cause)
                )
                // URL of the active site
                val redirectUrl = AppServices.sites.active.value?.url
                // Without an active site URL no fallback happens, but the flag is still cleared
                // below, so the next call takes the normal path.
                if (redirectUrl != null) {
                    withContext(BackgroundScope.coroutineContext) {
                        frontdoorFallback(redirectUrl, account)
                    }
                } else {
                    logger.e("unable to perform frontdoor fallback,  site url is null ")
                }
                shouldRetryWithFrontdoor = false
            } else {
                markerScope.end(
                    GlobalMarker.RefreshWithFrontDoor,
                    endRefreshWithFrontDoorCriteria(cause)
                )
                markerScope.start(
                    GlobalMarker.SessionRefresh,
                    0L,
                    StartMode.Always,
                    startSessionRefreshCriteria(cause)
                )
                val restClient = withContext(BackgroundScope.coroutineContext) {
                    updateRestClientAndUser()
                }
                val currentToken = sdkManager.userAccountManager.currentUser
                // Cookies are refreshed only when the account has a token and
                // updateRestClientAndUser produced a client.
                if (currentToken?.authToken != null && restClient != null) {
                    withContext(AppScope.coroutineContext) { refreshCookiesForSession() }
                }

                // Arms the frontdoor path for the next call.
                shouldRetryWithFrontdoor = true
            }
            // SetCookie is successful
            markerScope.mark(GlobalMarker.SessionCookiesSet)
            // Success returns true. Failures return false and are also marked through the
            // SessionCookiesFailed marker.
            return true
        } catch (e: Throwable) {
            logger.e("Session Cookies failed", e)
            markerScope.markError(GlobalMarker.SessionCookiesFailed)
        }
        return false
    }

    /**
     * Ends both refresh markers with reset criteria and forces the next setCookies call onto the
     * normal refresh path.
     */
    fun resetSessionRefreshFallbackCriteria(error: Error?) {
        markerScope.end(
            GlobalMarker.SessionRefresh,
            sessionRefreshResetCriteria(error)
        )
        markerScope.end(
            GlobalMarker.RefreshWithFrontDoor,
            frontDoorResetCriteria(error)
        )
        shouldRetryWithFrontdoor = false
    }

    internal suspend fun refreshUserSessionInfo() {
        markerScope.start(GlobalMarker.UserAndClientRefresh)
        // If the SDK lookup throws, the stored user's account is reused, or null for a guest.
        var currentMSDKUser: UserAccount? = withContext(BackgroundScope.coroutineContext) {
            try {
                sdkManager.userAccountManager.currentUser
            } catch (t: Throwable) {
                if (user is User.Guest) null else UserAccount(user.bundle)
            }
        }
        // The empty bundle is never stored, because a null account takes the logged-out branch
        // below.
        val currentMSDKBundle = currentMSDKUser?.toBundle() ?: Bundle()
        var currentMSDKClient: RestClient?
        var currentMSDKClientInfo: RestClient.ClientInfo? = null
        val oldUserSessionInfo = sessionUpdatesState.value
        val previousUser = (oldUserSessionInfo?.user as? User.LoggedIn)?.let { UserAccount(it.bundle) }
        // New clients are fetched only when the account differs from the stored one or before the
        // first ready; for example, the very first call always fetches one.
        if (currentMSDKUser != previousUser || !ready.value) {
            if (currentMSDKUser == null) {
                val unauthClient = sdkManager.clientManager.peekUnauthenticatedRestClient()
                currentMSDKClient = unauthClient
                currentMSDKClientInfo = unauthClient.clientInfo
                logger.i("User is guest")
            } else {
                try {
                    val authClient = sdkManager.clientManager.peekRestClient(currentMSDKUser)
                    currentMSDKClient = authClient
                    currentMSDKClientInfo = authClient.clientInfo
                    logger.i("User is logged in")
                } catch (info: ClientManager.AccountInfoNotFoundException) {
                    val unauthClient = sdkManager.clientManager.peekUnauthenticatedRestClient()
                    currentMSDKClient = unauthClient
                    currentMSDKClientInfo = unauthClient.clientInfo
                    logger.i("User is guest")
                    markerScope.mark(GlobalMarker.SessionAccountNotFound)
                    currentMSDKUser = null
                }
            }
        } else currentMSDKClient = null

        // An early return skips emission only once ready is set and both the client and its info
        // match the stored ones; ready is still handled after the block.
        run {
            if (ready.value && currentMSDKClient == oldUserSessionInfo?.restClient
                && currentMSDKClientInfo == oldUserSessionInfo?.restClient?.clientInfo
            ) return@run
            logger.i("Client info has changed")
            if (currentMSDKUser == null) {
                // Passes the unauthenticated client fetched above, so no second lookup happens.
                setUserToLoggedOut(currentMSDKClient)
            } else {
                val communityIdSuffix = currentMSDKUser.communityLevelFilenameSuffix
                val user = User.LoggedIn(communityIdSuffix, currentMSDKBundle)
                val userInfo = UserSessionInfo(user, currentMSDKClient)
                // Device attributes are updated before the new session is emitted to collectors.
                InternalBridgeJsInterface.setDeviceAttributes(userInfo.user)
                sessionUpdatesState.emit(userInfo)
                analyticsManager.emit(SalesforceAnalyticsManager.getInstance(currentMSDKUser))
                isLoggedIn.emit(true)
            }
        }
        // Setting ready happens once and resumes all awaitUserReady callers.
        if (!ready.value) {
            ready.emit(true)
        }
        markerScope.end(GlobalMarker.UserAndClientRefresh)
    }

    override suspend fun awaitUserReady() {
        // Returns at once if ready is already true.
        ready.first { it }
    }

    /**
     * The default client is looked up at each call that omits the argument.
     */
    internal suspend fun setUserToLoggedOut(
        newRestClient: RestClient? = sdkManager.clientManager.peekUnauthenticatedRestClient()
    ) {
        // Read before the emit below, which replaces user with Guest.
        val wasLoggedIn = user is User.LoggedIn
        InternalBridgeJsInterface.setDeviceAttributes(User.Guest)
        sessionUpdatesState.emit(UserSessionInfo(User.Guest, newRestClient))
        analyticsManager.emit(SalesforceAnalyticsManager.getUnauthenticatedInstance())
        // Session cookies are cleared only on a real logged-in to guest transition.
        if (wasLoggedIn) clearCookiesManager.clearSessionCookies()
        isLoggedIn.emit(false)
    }
}

/**
 * One hour, 3,600,000 ms: the default pause between passes of refreshSessionLoop.
 */
val USER_REFRESH_TIME = TimeUnit.HOURS.toMillis(1)
/**
 * Copies only the token, community URL, instance server and additional OAuth values into the
 * reduced form.
 */
fun UserAccount.asReducedUserAccount() = ReducedUserAccount(authToken, communityUrl, instanceServer, additionalOauthValues)
