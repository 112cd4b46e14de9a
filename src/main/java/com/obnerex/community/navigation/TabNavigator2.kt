/*
 * Drives tab switching in the community webview activity. It tracks the shown tab index through
 * NavFragmentManager, sets the toolbar, bottom navigation and fragment visibility for that tab,
 * and decides what the back button does. Public entry points launch coroutines on AppScope or
 * BackgroundScope and hand off to helpers such as selectTabState and collectDisclosures, passing
 * this navigator. Setting currentIdx records the old index in previousIdx, which onBack restores
 * when backMode is BackShowsNavigation. URL loads act on the current fragment and report auth
 * status only if that tab is still shown.
 */
package com.obnerex.community.navigation

import android.content.Intent
import android.view.View
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.compat.IntentCompat
import com.obnerex.community.deeplink.Source
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.model.User
import com.obnerex.community.nativenav.VisibilityChanger
import com.obnerex.community.navigation.urlloader.LoadUrlMode
import com.obnerex.community.navigation.urlloader.LoadUrlResult
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bare launch calls run in AppScope through the delegation, and mark calls go to the injected
 * markerScope.
 */
class TabNavigator2(
    private val navFragmentManager: NavFragmentManager,
    private val urlMatcher: UrlMatcher,
    private val markerScope: MarkerScope<GlobalMarker>,
) : CoroutineScope by AppScope, MarkerScope<GlobalMarker> by markerScope {

    // Remembers the previous index so back navigation can return to it
    internal var currentIdx: Int
        get() = navFragmentManager.currentIdx
        /**
         * previousIdx must be read before the manager's index is overwritten, or it would always
         * equal the new value; moving from tab 1 to tab 3 leaves previousIdx = 1, and re-showing
         * the same tab makes previousIdx equal to it.
         */
        private set(value) {
            previousIdx = navFragmentManager.currentIdx
            navFragmentManager.currentIdx = value
        }

    /**
     * Stays null until currentIdx is first assigned, so onBack does nothing in BackShowsNavigation
     * mode before any tab has been shown.
     */
    private var previousIdx: Int? = null

    /**
     * Holds this default until setBackMode runs from onStart or onNewIntent.
     */
    internal var backMode: BackMode = BackMode.BackShowsNavigation

    internal fun onStart(activity: CommunitiesWebviewActivity) {
        try {
            activity.setSupportActionBar(activity.binding.toolbar)
            activity.binding.toolbar.setNavigationOnClickListener {
                // The click listener is not a suspend context, so onBack is launched in AppScope.
                launch {
                    onBack(activity)
                }
            }

            setBackMode(activity.intent)

            // The disclosure and biometrics collectors start only once the experience reaches
            // SplashDismissed.
            activity.viewModel.experience.observe(activity) { experience ->
                if (experience == com.obnerex.community.activity.model.Experience.SplashDismissed) {
                    subscribeToDisclosures(activity)
                    subscribeToBiometricsUpdates(activity)
                }
            }

            // The screen starts with the more-tab menu hidden and the webview collection visible.
            hideMoreTabMenu(activity)

        } catch (e: Throwable) {
            // Any failure while wiring the toolbar or observers is caught and only logged, so the
            // later steps in the try block are skipped.
            GlobalServices.logger.e("Activity was disposed")
        }
    }

    private fun subscribeToDisclosures(activity: CommunitiesWebviewActivity) {
        BackgroundScope.launch {
            collectDisclosures(activity, this@TabNavigator2)
        }
    }

    internal fun toggleFullScreen(activity: CommunitiesWebviewActivity) {
        // Runs in the activity's own scope rather than AppScope.
        activity.launch {
            toggleFullScreenState(activity, this@TabNavigator2)
        }
    }

    private fun subscribeToBiometricsUpdates(activity: CommunitiesWebviewActivity) {
        BackgroundScope.launch {
            collectBiometricsUpdates(activity, this@TabNavigator2)
        }
    }

    internal fun onNewIntent(intent: Intent?) {
        setBackMode(intent)
    }

    fun selectTab(activity: CommunitiesWebviewActivity, idx: Int, isMoreTab: Boolean) {
        launch {
            selectTabState(isMoreTab, this@TabNavigator2, activity, idx)
        }
    }

    fun reselectTab(activity: CommunitiesWebviewActivity, isMoreTab: Boolean) {
        launch {
            reselectTabState(isMoreTab, this@TabNavigator2, activity)
        }
    }

    /**
     * Resolves the URI to a tab index with urlMatcher and then shows that index.
     */
    suspend fun showTab(activity: CommunitiesWebviewActivity, uri: URI, shouldSelect: Boolean = true) =
        showTab(activity, urlMatcher.indexOf(uri), shouldSelect)

    suspend fun showTab(activity: CommunitiesWebviewActivity, idx: Int, shouldSelect: Boolean = true) = withContext(AppScope.coroutineContext) {

        // Assigning through the setter also updates previousIdx for back navigation.
        currentIdx = idx

        // openRecord passes false here, leaving the bottom navigation selection as it is.
        if (shouldSelect)
            activity.binding.bottomNavigation.selectedItemId = idx

        toggleUi(activity, idx)

        mark(GlobalMarker.NativeNavigationSelectedTab, {
            selectedTabBlock(idx)
        })
    }

    internal fun showMoreTabMenu(activity: CommunitiesWebviewActivity) {
        activity.binding.navigationMoreLayout.visibility = View.VISIBLE
        activity.binding.webViewCollection.visibility = View.INVISIBLE
    }

    fun hideMoreTabMenu(activity: CommunitiesWebviewActivity) {
        activity.binding.navigationMoreLayout.visibility = View.GONE
        activity.binding.webViewCollection.visibility = View.VISIBLE
    }

    suspend fun openRecord(activity: CommunitiesWebviewActivity, pageRef: String) {
        val experience : Experience = navFragmentManager.experience

        // Records open in the overflow tab; SingleContext maps to index 0.
        val overflowIdx : Int = when (experience) {
            is Experience.OverflowSupported -> experience.overflowIdx
            Experience.SingleContext -> 0
        }

        showTab(activity, overflowIdx, shouldSelect = false)

        // Prefer the current fragment
        val fragment = (navFragmentManager.current()
            ?: navFragmentManager.first()) as CommunityWebViewFragment

        // The record is opened with the unauthenticated start page as its origin.
        val originUrl = URI(activity.getUnauthenticatedStartPage())

        fragment.openRecord(pageRef, originUrl)
    }

    fun loadTab(activity: CommunitiesWebviewActivity) {
        loadUrl(activity, LoadUrlMode.Location)
    }

    fun resetTab(activity: CommunitiesWebviewActivity) {
        loadUrl(activity, LoadUrlMode.ForceLocation)
    }

    fun homeTab(activity: CommunitiesWebviewActivity) {
        loadUrl(activity, LoadUrlMode.Home)
    }

    fun forceTab(activity: CommunitiesWebviewActivity, uri: URI) {
        loadUrl(activity, LoadUrlMode.Force(uri))
    }

    /**
     * Reloads every CommunityWebViewFragment, returning early when the manager holds no tabs.
     */
    suspend fun refreshBackgroundTabs() = withContext(AppScope.coroutineContext) {
        GlobalServices.logger.i("Triggering tab reload")
        val numberOfTabs = navFragmentManager.count()
        GlobalServices.logger.i("There are $numberOfTabs tabs")

        if (numberOfTabs == 0) {
            GlobalServices.logger.i("First tab not yet successful")
            return@withContext Unit
        }
        GlobalServices.logger.i("Refreshing multi tab experience")
        navFragmentManager.mapIndexed { _, fragment ->
            if (fragment is CommunityWebViewFragment) {
                (withContext(AppScope.coroutineContext) {
                    // The URL from fetchTabUrl is preferred; when it is null the fragment's
                    // current location is used instead.
                    fetchTabUrl(fragment)
                } ?: fragment.location.toString()).run {
                    // A null location becomes the string "null" through toString, so tabs without
                    // any URL are skipped, compared case-insensitively.
                    if (!this.equals("null", true)) {
                        val mode = LoadUrlMode.Force(URI(this))
                        fragment.loadUrl(mode)
                    }
                }
            }
        }
    }

    private fun loadUrl(activity: CommunitiesWebviewActivity, mode: LoadUrlMode) {
        // The index is captured before launching so a result can be dropped if the user switched
        // tabs during the load; a load started on tab 2 with tab 0 now shown posts nothing.
        val idx = currentIdx

        BackgroundScope.launch {
            // With no current fragment the result is null and falls to the else branch below.
            val fragment = navFragmentManager.current() as CommunityWebViewFragment?
            val result = fragment?.loadUrl(mode)

            val tabIsStillShown = idx == currentIdx
            if (!tabIsStillShown) return@launch

            // Only AuthRequired while the user is not LoggedIn yields true; every other result
            // yields false.
            val isTabAuthenticated = when (result) {
                LoadUrlResult.AuthRequired -> {
                    if (GlobalServices.userManager.user is User.LoggedIn) false else true
                }
                else -> {
                    // Failed, exception, void or completed
                    false
                }
            }

            // postValue is used because this runs on a background coroutine.
            activity.viewModel.isTabAuthenticated.postValue(
                isTabAuthenticated
            )
        }
    }

    /**
     * With OverflowSupported and overflowIdx 4, showing index 4 makes the toolbar visible and
     * applies overflowVisibility, while showing index 1 hides the toolbar and applies
     * indexVisibility(1); SingleContext hides the bottom navigation.
     */
    internal fun toggleUi(activity: CommunitiesWebviewActivity, showIdx: Int) {
        val experience = if(navFragmentManager.isExperienceInitialized()) {
            navFragmentManager.experience
        } else {
            // Fall back to the single context while the experience isn't initialized
            Experience.SingleContext
        }

        when (experience) {
            is Experience.OverflowSupported -> {
                val overflowIdx = experience.overflowIdx

                if (overflowIdx == showIdx) {
                    initOverflow(activity)
                    activity.binding.toolbar.visibility = View.VISIBLE
                    activity.binding.bottomNavigation.visibility = View.VISIBLE
                    toggleVisibility(overflowVisibility(experience))
                } else {
                    activity.binding.toolbar.visibility = View.GONE
                    activity.binding.bottomNavigation.visibility = View.VISIBLE
                    toggleVisibility(indexVisibility(showIdx))
                }

            }
            Experience.SingleContext -> {
                activity.binding.bottomNavigation.visibility = View.GONE
                toggleVisibility(singleContextVisibility(showIdx))
            }
        }
    }

    /**
     * Clears the title and enables the up arrow, whose clicks onStart routes to onBack.
     */
    private fun initOverflow(activity: CommunitiesWebviewActivity) {
        activity.supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * Fragments that are not VisibilityChanger are left untouched, and each shown
     * CommunityWebViewFragment also gets actionOnTabSelect on every call.
     */
    private fun toggleVisibility(predicate: (Int) -> Boolean) = navFragmentManager.forEachIndexed { i, fragment ->
        if (fragment is VisibilityChanger) {
            when(predicate(i)) {
                true -> {
                    fragment.show()
                    if (fragment is CommunityWebViewFragment) {
                        fragment.actionOnTabSelect()
                    }
                }
                else -> fragment.hide()
            }
        }
    }

    /**
     * Back shows navigation when there is no intent or action, for a MAIN launch, or for a
     * notification deep link; any other action makes back exit.
     */
    internal fun setBackMode(intent: Intent?) {
        backMode = when {
            intent == null ||
                    intent.action == null ||
                    intent.action == Intent.ACTION_MAIN ||
                    IntentCompat.from(intent).getParcelableExtra<Source>("deepLinkSource", Source::class.java) == Source.Notification ->
                BackMode.BackShowsNavigation
            else -> {
                BackMode.BackExits
            }
        }
    }

    @Deprecated("Deprecated in Java")
    internal suspend fun onBack(activity: CommunitiesWebviewActivity) {
        when (backMode) {

            // Hands control to the activity's default back handling.
            BackMode.BackExits -> {
                mark(GlobalMarker.NativeNavigationOverflowExitedApp)
                activity.onBackPressed()
            }

            // Restoring goes through the setter, so previousIdx becomes the tab being left: from
            // previous 1 and current 3, back shows 1 and sets previous to 3, so a second back
            // returns to 3.
            BackMode.BackShowsNavigation -> previousIdx?.let {
                mark(GlobalMarker.NativeNavigationOverflowWentBack)
                currentIdx = it
                toggleUi(activity, currentIdx)
            }
        }
    }

    /**
     * Chosen by setBackMode from the launching intent and read by onBack.
     */
    internal enum class BackMode {
        BackShowsNavigation,
        BackExits
    }
}
