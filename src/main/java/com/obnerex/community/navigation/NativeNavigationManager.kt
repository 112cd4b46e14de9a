/*
 * Drives native tab navigation for the community web view activity: it builds the tab UI once
 * through UiLoader, sends deep links and page references to tabs, external viewers or login, and
 * refreshes tabs when broadcasts arrive. Lifecycle calls set the order: onCreate parses the
 * launching intent into the entry state manager and registers the receivers, onNewIntent queues a
 * newer deep link, and onResume consumes the pending entry and starts the build in a background
 * coroutine. uiState is shared by every handler and guards the one-time build. Markers go through
 * the delegated marker scope, and position queries go to the shared fragment manager.
 */
package com.obnerex.community.navigation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.ailtn.buildEventAttr
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.deeplink.DeepLink
import com.obnerex.community.deeplink.Source
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.SessionRefreshCause
import com.obnerex.community.marker.setCause
import com.obnerex.community.marker.setDeepLink
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.model.AuthState
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.CommunityUserManager
import com.obnerex.community.uri.Location2
import java.net.URI
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val RESTART_MAIN_ACTIVITY = "com.obnerex.community.navigation.restartmainactivity"

const val UPDATE_ALL_TABS_ACTION = "com.obnerex.community.navigation.alltabs"

const val UPDATE_BACKGROUND_TABS_ACTION = "com.obnerex.community.navigation.updatebackgroundtabs"

class NativeNavigationManager(
    private val userManager: CommunityUserManager,
    private val markerScope: MarkerScope<GlobalMarker>,
    private val navFragmentManager: NavFragmentManager = NavFragmentManager()
) : NavigationPosition, MarkerScope<GlobalMarker> by markerScope {

    private val navFragmentCreator = NativeNavigationCommunityFragmentCreator()
    /**
     * The matcher, the tab navigator and the loader all get the same navFragmentManager, so all
     * three see the same set of tab fragments.
     */
    private val urlMatcher = NavFragmentUrlMatcher(navFragmentManager)
    internal val tabNavigator2 = TabNavigator2(navFragmentManager, urlMatcher, markerScope)
    private val uiLoader =
        UiLoader(
            navFragmentCreator,
            markerScope,
            navFragmentManager,
            tabNavigator2,
            urlMatcher
        )

    /**
     * Only buildUi changes this, moving it from NotBuilt to Building to Built; while it is
     * Building, the deep link, page reference and no-link handlers match neither branch and do
     * nothing.
     */
    private var uiState: UiState = UiState.NotBuilt

    suspend fun initFragment(
        activity: CommunitiesWebviewActivity,
        firstUrl: URI
    ) = uiLoader.initFragment(activity, firstUrl)

    private suspend fun onBuildUi(
        activity: CommunitiesWebviewActivity,
        deepLink: DeepLink?
    ) {
        // The marker tells sources apart: Source.Unknown counts as an app deep link, and every
        // other source counts as a push notification.
        deepLink?.let {
            markerScope.mark(
                when (it.source) {
                    Source.Unknown -> GlobalMarker.AppDeepLink
                    else -> GlobalMarker.AppPushNotification
                },
                block = { setDeepLink(it) }
            )
        }
        // With no deep link, the UI is only built, and only if it is not built yet.
        when (deepLink) {
            null -> onNoDeepLink(activity)
            is DeepLink.Location -> onLocation(activity, deepLink)
            is DeepLink.PageRef -> onPageRef(activity, deepLink)
        }
    }

    private suspend fun onLocation(activity: CommunitiesWebviewActivity, deepLink: DeepLink.Location) {
        val location = deepLink.location

        // Once the UI is built, in-app and logout links act on tabs, and every other kind goes to
        // the activity's own viewers.
        if (uiState == UiState.Built) {
            when (location) {
                is Location2.Managed.WithinApp -> showWithinApp(activity, location)
                is Location2.Managed.Logout -> showWithinApp(activity, location)
                is Location2.Managed.External -> activity.show(location)
                is Location2.Managed.ExternalBrowser -> activity.show(location)
                is Location2.Managed.InAppBrowser -> activity.show(location)
                is Location2.Managed.SharedCookie -> activity.show(location)
            }
        } else if (uiState == UiState.NotBuilt) {
            when (location) {
                is Location2.Managed.WithinApp -> {
                    // A notification link builds the UI on the default start page and then opens
                    // the link in a tab; any other in-app link becomes the first URL the UI loads
                    // and is then shown through the URI overload, which can start login instead.
                    if (deepLink.source == Source.Notification) {
                        buildUi(activity)
                        showWithinApp(activity, location)
                    } else {
                        val url = location.managedUrl.value
                        buildUi(activity, url)
                        showWithinApp(activity, url)
                    }
                }
                is Location2.Managed.Logout -> {
                    // Clears the intent that onCreate parses, then recreates the activity instead
                    // of building the UI.
                    activity.intent = null
                    activity.finishAndRecreate()
                }
                is Location2.Managed.External -> {
                    // External kinds are shown first, and the tab UI is built afterwards behind
                    // them.
                    activity.show(location)
                    buildUi(activity)
                }
                is Location2.Managed.ExternalBrowser -> {
                    activity.show(location)
                    buildUi(activity)
                }
                is Location2.Managed.InAppBrowser -> {
                    activity.show(location)
                    buildUi(activity)
                }
                is Location2.Managed.SharedCookie -> {
                    activity.show(location)
                    buildUi(activity)
                }
            }
        }
    }

    private suspend fun onPageRef(activity: CommunitiesWebviewActivity, pageRef: DeepLink.PageRef) {
        suspend fun navigate() {
            GlobalServices.logger.i("Navigating to PageRef: ${pageRef.pageRef}")
            tabNavigator2.openRecord(activity, pageRef.pageRef)
        }

        // Opening a record needs built tabs, so the UI is built first when it is not built yet.
        if (uiState == UiState.Built) {
            navigate()
        } else if (uiState == UiState.NotBuilt) {
            buildUi(activity)
            navigate()
        }
    }

    private suspend fun onNoDeepLink(activity: CommunitiesWebviewActivity) {
        if (uiState == UiState.NotBuilt) {
            buildUi(activity)
        }
    }

    // Login page URLs start the login flow instead of opening a tab
    private suspend fun showWithinApp(activity: CommunitiesWebviewActivity, url: URI) {
        when {
            // The match compares only scheme, host and path, so a URL that differs from the login
            // page only in its query or fragment still starts login.
            url.isLoginUrl(activity) -> {
                markerScope.mark(GlobalMarker.NativeNavigationLaunchLogin)
                userManager.login(activity)
            }
            else -> {
                tabNavigator2.showTab(activity, url)
                tabNavigator2.forceTab(activity, url)
            }
        }
    }

    private suspend fun showWithinApp(activity: CommunitiesWebviewActivity, location: Location2.Managed.WithinApp) =
        showWithinApp(activity, location.managedUrl.value)

    /**
     * Loads the logout URL into a forced tab, then refreshes the background tabs.
     */
    private suspend fun showWithinApp(activity: CommunitiesWebviewActivity, location: Location2.Managed.Logout) {
        tabNavigator2.forceTab(activity, location.logoutUrl)
        refreshBackgroundTabs()
    }

    /**
     * Yields false when there is no auth config or no login page URL; a malformed login page URL
     * makes URI() throw URISyntaxException.
     */
    private fun URI.isLoginUrl(activity: CommunitiesWebviewActivity) =
        activity.authConfig?.loginPageUrl
            ?.let { URI(it) }
            ?.let { scheme == it.scheme && host == it.host && path == it.path }
            ?: false

    /**
     * The default start page is read from the activity only when a caller leaves out firstUrl.
     */
    private suspend fun buildUi(
        activity: CommunitiesWebviewActivity,
        firstUrl: URI = URI(activity.getUnauthenticatedStartPage())
    ) {
        // Because the state becomes Building before the suspending load, a second caller cannot
        // start a parallel build; it logs a warning and returns.
        if (uiState == UiState.Built || uiState == UiState.Building) {
            markerScope.markWarn(GlobalMarker.NativeNavigationNotBuildingUi)
            return
        }

        markerScope.start(GlobalMarker.NativeNavigationBuiltUi)
        uiState = UiState.Building

        uiLoader.buildUi(activity, firstUrl)
        uiState = UiState.Built

        // The end marker carries event attributes built from the user manager.
        markerScope.end(GlobalMarker.NativeNavigationBuiltUi, block = {
            setEventAttributes(buildEventAttr(userManager))
        })
    }

    suspend fun onUserSwitched(
        activity: CommunitiesWebviewActivity
    ) {
        // The marker and the reload both run on the background scope's context.
        withContext(BackgroundScope.coroutineContext) {
            markerScope.mark(GlobalMarker.NativeNavigationReloadUi)
            activity.reloadCommunity()
        }
    }

    suspend fun reloadUrl(activity: CommunitiesWebviewActivity) {
        tabNavigator2.resetTab(activity)
    }

    inner class RestartActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only an Activity context is acted on; a web view activity is finished first, and
            // then the main activity starts with isNewTask set to false.
            if (context is Activity) {
                if (context is CommunitiesWebviewActivity) {
                    context.finish()
                }
                GlobalServices.startMainActivity(context, isNewTask = false)
            }
        }
    }

    inner class UpdateTabsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action

            // A missing action or the all-tabs action refreshes both the first tab and the
            // background tabs; the background-tabs action refreshes the first tab when no
            // fragments exist yet, and otherwise only the background tabs. The background refresh
            // is launched on AppScope because onReceive cannot suspend.
            if (action == null || action == "com.obnerex.community.navigation.alltabs") {
                uiLoader.refreshFirstTab()
                AppScope.launch {
                    refreshBackgroundTabs()
                }
            } else {
                if (navFragmentManager.count() == 0) {
                    uiLoader.refreshFirstTab()
                } else {
                    AppScope.launch {
                        refreshBackgroundTabs()
                    }
                }
            }
        }
    }

    suspend fun refreshNotifications() {
        // Runs only for a logged-in user; the fragment list is copied under the manager's lock and
        // walked outside it, so the fragment calls do not hold the lock.
        if (userManager.authState != AuthState.IsLoggedIn) return
        GlobalServices.logger.i("Refreshing notification tray icon")
        synchronized(navFragmentManager) { navFragmentManager.toList() }
            .asSequence()
            .filterIsInstance(CommunityWebViewFragment::class.java)
            .forEach { it.refreshNotifications() }
    }

    private fun refreshIfNeededAndBuildUi(
        activity: CommunitiesWebviewActivity,
        deepLink: DeepLink?
    ) {
        // The function does not suspend, so lifecycle callbacks return at once; the coroutine
        // marks a possible session refresh, handles the deep link, and then refreshes
        // notifications, in that order.
        BackgroundScope.launch {
            mark(GlobalMarker.SessionRefreshMayStart, block = { setCause(SessionRefreshCause.Foregrounding) })
            onBuildUi(activity, deepLink)
            refreshNotifications()
        }
    }

    suspend fun refreshBackgroundTabs() = tabNavigator2.refreshBackgroundTabs()

    fun refreshOriginTabOnlyIfFinished() {
        uiLoader.refreshFirstTab()
    }

    /**
     * These position queries are answered directly by the fragment manager.
     */
    override fun isReady() = navFragmentManager.isReady()

    override suspend fun isWebViewFragment() = navFragmentManager.isWebViewFragment()

    override suspend fun first() = navFragmentManager.first()

    override suspend fun current() = navFragmentManager.current()

    fun onDestroy(activity: CommunitiesWebviewActivity) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when onCreate never ran; that exception is ignored here.
        try {
            activity.unregisterReceiver(updateTabsReceiver)
            activity.unregisterReceiver(restartActivityReceiver)
        } catch (ignore: IllegalArgumentException) {}
    }

    /**
     * Although declared after the methods, these are set up at construction like every property,
     * so the receivers exist before onCreate registers them.
     */
    private val updateTabsReceiver = UpdateTabsReceiver()
    private val restartActivityReceiver = RestartActivityReceiver()
    /**
     * Holds the entry deep link from onCreate or onNewIntent until onResume consumes it.
     */
    private val entryStateManager = EntryStateManager()

    fun onCreate(activity: CommunitiesWebviewActivity) {
        // The launching intent is parsed now but acted on only in onResume.
        entryStateManager.moveToNextState(GlobalServices.deepLinkManager.parse(activity.intent))

        val filter = IntentFilter().apply {
            addAction("com.obnerex.community.navigation.updatebackgroundtabs")
            addAction("com.obnerex.community.navigation.alltabs")
        }
        // Registered as not exported, so other apps cannot deliver these broadcasts to the
        // receivers.
        ContextCompat.registerReceiver(
            activity,
            updateTabsReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            activity,
            restartActivityReceiver,
            IntentFilter("com.obnerex.community.navigation.restartmainactivity"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // The background tabs refresh in the activity's own coroutine scope.
        activity.launch {
            refreshBackgroundTabs()
        }
    }

    fun onStart(activity: CommunitiesWebviewActivity) {
        tabNavigator2.onStart(activity)

        with(activity.binding.bottomNavigation) {
            // Returning true keeps the tapped item shown as selected.
            setOnItemSelectedListener {
                tabNavigator2.selectTab(activity, it.itemId, it.isMoreTab)
                true
            }
            setOnItemReselectedListener {
                tabNavigator2.reselectTab(activity, it.isMoreTab)
            }
        }
    }

    fun onResume(activity: CommunitiesWebviewActivity) {
        entryStateManager.consume {
            refreshIfNeededAndBuildUi(activity, it)
        }
    }

    fun onNewIntent(intent: Intent) {
        // The tab navigator sees the intent before its deep link is queued for the next onResume.
        tabNavigator2.onNewIntent(intent)
        entryStateManager.moveToNextState(GlobalServices.deepLinkManager.parse(intent))
    }

    fun show(activity: CommunitiesWebviewActivity, uri: URI) {
        // Wraps the URI as a deep link with Source.Unknown, so it is marked as an app deep link
        // and not as a push notification.
        BackgroundScope.launch {
            refreshIfNeededAndBuildUi(activity, GlobalServices.deepLinkManager.create(uri.toString(), Source.Unknown))
        }
    }

    internal suspend fun onRequestPermissionResult(
        activity: CommunitiesWebviewActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Codes no registered permission knows go to the page's fragment, not back to the
        // activity, which would hand them here again.
        @Suppress("DEPRECATION")
        current()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
