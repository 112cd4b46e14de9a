/*
 * Maps each URL the WebView is about to load to an action through getOverrideUrlLoadingAction,
 * records that action with a marker, and returns whether the WebView should stop loading the URL
 * itself. The Boolean result is decided synchronously. Login, access checks, logout and background
 * reloads run in coroutines launched on the activity, AppScope or BackgroundScope, so they finish
 * after the WebView already has its answer. The class delegates MarkerScope to markerScope, which
 * is why mark can be called directly.
 */
package com.obnerex.community.webview

import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.sendBroadcastWithPackage
import com.obnerex.community.faultcheck.AccessFaultManager
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.GlobalMarker.CommunityOverrideUrlLoading
import com.obnerex.community.marker.GlobalMarker.SessionRefreshMayStart
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.SessionRefreshCause.UrlRedirectedToFrontDoor
import com.obnerex.community.marker.setAction
import com.obnerex.community.marker.setCause
import com.obnerex.community.model.AuthState.IsLoggedIn
import com.obnerex.community.model.AuthState.LoggingOut
import com.obnerex.community.model.AuthState.NotLoggedIn
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.scopes.InstrumentationScope
import com.obnerex.community.service.CommunityUserManager
import com.obnerex.community.uri.Location2
import com.obnerex.community.uri.Location2.FrontDoor
import com.obnerex.community.uri.MatchLocation2
import com.obnerex.community.webview.OverrideUrlLoadingAction.ShowErrorToast
import com.obnerex.community.webview.OverrideUrlLoadingAction.ShowLocation
import com.salesforce.androidsdk.util.AuthConfigUtil.MyDomainAuthConfig
import kotlinx.coroutines.launch

/**
 * Handles URLs that are loaded into the WebView.
 *
 * Each URL is matched to a location: URLs within the community stay in the WebView, other managed locations are
 * shown by the activity, and front door and logout URLs trigger login, session refresh or logout handling.
 */
class OverrideUrlLoadingManager(
    internal val activity: CommunitiesWebviewActivity,
    private val userManager: CommunityUserManager,
    private val markerScope: MarkerScope<GlobalMarker>,
) : MarkerScope<GlobalMarker> by markerScope {

    /**
     * Handles URLs before the WebView loads a new URL.
     *
     * @param url string of submitted url
     * @return true if the WebView should not load the URL itself, false if it should
     */
    fun shouldOverrideUrlLoading(
        url: String?
    ): Boolean = getOverrideUrlLoadingAction(
        url = url,
        authConfig = activity.authConfig,
    ).also { action ->
        InstrumentationScope.launch {
            // The action is recorded on InstrumentationScope, so recording it does not hold up the
            // answer to the WebView; url may be null here, which happens together with
            // ShowErrorToast.
            mark(marker = CommunityOverrideUrlLoading) {
                setAction(action = action, url = url)
            }
        }
    }.run {
        // Every branch yields the value handed back to the WebView: true means the WebView stays
        // where it is, false means it loads the URL.
        when (this) {
            is ShowLocation -> {
                // Copying location into a local val lets the is-branches smart cast it before
                // passing it to activity.show.
                when (val location = location) {
                    FrontDoor -> {
                        // A URL containing "/login?ec=302" matches the second check; a null url
                        // fails both checks, because the safe call gives null and null == true is
                        // false.
                        val isMobileAuthRedirect = url?.contains("/services/identity/mobileauthredirect") == true ||
                            url?.contains("/login?ec=302") == true
                        // Decided before the launch below, so the WebView loads the front door URL
                        // only for a logged-in user when it is not the mobile auth redirect.
                        val overrideLoading = userManager.authState != IsLoggedIn || isMobileAuthRedirect
                        GlobalServices.logger.i("The community has been frontdoored")
                        // The auth state is read again inside the coroutine, so it can differ from
                        // the state that decided overrideLoading above.
                        activity.launch {
                            when (userManager.authState) {
                                NotLoggedIn -> {
                                    // Login is not started from an activity that is already
                                    // finishing.
                                    if (!activity.isFinishing) {
                                        GlobalServices.logger.w(
                                            "No user was logged in. This URL likely requires a logged-in user. " +
                                                "Starting login activity."
                                        )
                                        userManager.login(context = activity)
                                        // Comparing with false means a null value keeps the
                                        // activity open after login starts; only an explicit false
                                        // finishes it.
                                        if (activity.viewModel.shouldShowContent.value == false) {
                                            activity.finishAfterTransition()
                                        }
                                    }
                                }
                                LoggingOut -> {
                                    GlobalServices.logger.w(
                                        "The user is logging out. The frontdoor URL request will be ignored."
                                    )
                                }
                                IsLoggedIn -> {
                                    GlobalServices.logger.i(
                                        "The user is logged in, so this frontdoor URL must be for a session refresh."
                                    )
                                    // The session refresh marker is recorded with its cause before
                                    // the access check, so it is recorded whatever the check
                                    // returns.
                                    mark(SessionRefreshMayStart) {
                                        setCause(UrlRedirectedToFrontDoor)
                                    }

                                    // Any Throwable from the check becomes ERROR. ERROR then falls
                                    // to the else branch below, so a failing check does not log
                                    // the user out.
                                    val accessResult = try {
                                        GlobalServices.accessFaultManager.performApiAccessCheck2()
                                    } catch (e: Throwable) {
                                        AccessFaultManager.AccessResult.ERROR
                                    }

                                    // Only NOACCESS and FAIL log out. ERROR and any other result
                                    // reach the mobile auth redirect handling.
                                    when (accessResult) {
                                        is AccessFaultManager.AccessResult.NOACCESS,
                                        is AccessFaultManager.AccessResult.FAIL -> userManager.logout(frontActivity = activity)

                                        /*
                                         * A front door URL that leads to the mobile auth redirect or to the login
                                         * page with ?ec=302 is intercepted: the mobile auth redirect is run in the
                                         * background and the background tabs are told to reload.
                                         */
                                        else -> when {
                                            // This Boolean only gates the background work below;
                                            // the value returned to the WebView was already fixed
                                            // by overrideLoading.
                                            isMobileAuthRedirect -> true

                                            else -> false
                                        }.also { shouldOverrideUrlLoading ->
                                            if (shouldOverrideUrlLoading) {
                                                // The redirect is fetched first and the broadcast is
                                                // sent after it returns, so background tabs are told
                                                // to reload only once the redirect call has
                                                // completed.
                                                BackgroundScope.launch {
                                                    GlobalServices.mobileAuthRedirect.get(activity)
                                                    GlobalServices.logger.i("Preparing reload request")
                                                    activity.sendBroadcastWithPackage(
                                                        action = "com.obnerex.community.navigation." +
                                                            "updatebackgroundtabs"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Example: with NotLoggedIn this is true and the WebView stays put while
                        // login starts. With IsLoggedIn and a plain front door URL it is false, so
                        // the WebView loads that URL.
                        overrideLoading
                    }

                    is Location2.Managed.External -> {
                        // External, ExternalBrowser, InAppBrowser and SharedCookie locations are
                        // all passed to activity.show and return true, so the WebView never
                        // navigates to them itself.
                        activity.show(location)

                        true
                    }

                    is Location2.Managed.ExternalBrowser -> {
                        activity.show(location)

                        true
                    }

                    is Location2.Managed.InAppBrowser -> {
                        activity.show(location)

                        true
                    }

                    is Location2.Managed.WithinApp -> {
                        // Only WithinApp URLs return false and are loaded by the WebView itself.
                        false
                    }

                    is Location2.Managed.Logout -> {
                        // Logout runs on AppScope rather than the activity's scope. Returning true
                        // keeps the WebView from loading the logout URL.
                        AppScope.launch {
                            GlobalServices.logger.i(
                                "The community has redirected to the logout URL. Logging out the user."
                            )
                            userManager.logout(frontActivity = activity)
                        }

                        true
                    }

                    is Location2.Managed.SharedCookie -> {
                        activity.show(location)

                        true
                    }
                }
            }

            // A null URL is never loaded. The ShowErrorToast action is recorded by the marker
            // above, but this branch itself only returns true.
            ShowErrorToast -> {
                true
            }
        }
    }
}

/**
 * A null url maps to ShowErrorToast. Any other string goes to MatchLocation2.matchLocation
 * together with authConfig, which may itself be null. The function does not depend on the
 * activity, so it can be called with any URL and config.
 */
fun getOverrideUrlLoadingAction(
    url: String?,
    authConfig: MyDomainAuthConfig?
): OverrideUrlLoadingAction = when (url) {
    null -> ShowErrorToast
    else -> ShowLocation(
        location = MatchLocation2.matchLocation(
            uri = url,
            authConfig = authConfig
        )
    )
}
