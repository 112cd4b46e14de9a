/*
 * Builds the activity's first screen around one web view fragment. buildUi reuses or creates that
 * fragment, makes sure an IDP fragment exists, then waits up to the splash timeout for a load
 * result. A loaded result whose parsed payload has menu items becomes a tabbed native navigation
 * experience. An auth-required result finishes the activity, and every other outcome freezes a
 * single web view. initFragment publishes its load result into the shared load flow, and buildUi
 * waits on that flow unless a loadBlock supplies the result instead.
 */
package com.obnerex.community.navigation

import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.SPLASH_TIMING
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.GlobalMarker.NativeNavigationCreatedTab
import com.obnerex.community.marker.GlobalMarker.NativeNavigationExperience
import com.obnerex.community.marker.GlobalMarker.NativeNavigationLoading
import com.obnerex.community.marker.GlobalMarker.NativeTabNavigation
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.marker.setErrorReason
import com.obnerex.community.nativenav.Tab
import com.obnerex.community.nativenav.haveTabsChanged
import com.obnerex.community.navigation.urlloader.LoadUrlMode
import com.obnerex.community.navigation.urlloader.LoadUrlResult
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.sso.IdpFragment
import com.obnerex.community.uri.domain
import java.net.URI
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Delegating MarkerScope to markerScope lets bare mark calls, such as the loading marker in
 * buildUi, go to the same scope used explicitly elsewhere.
 */
class UiLoader(
    private val communityFragmentCreator: CommunityFragmentCreator,
    private val markerScope: MarkerScope<GlobalMarker>,
    private val navFragmentManager: NavFragmentManager,
    private val tabNavigator2: TabNavigator2,
    private val urlMatcher: UrlMatcher,
    private val presenter: UiLoaderPresenter =
        NavUiLoaderPresenter(tabNavigator2, markerScope),
) : MarkerScope<GlobalMarker> by markerScope {

    /**
     * Assigned only by initFragment; refreshFirstTab and buildUi check isInitialized before
     * touching it.
     */
    lateinit var firstFragment: CommunityWebViewFragment

    /**
     * Created at most once by buildUi and later added to the tab list as an extra fragment with no
     * menu item.
     */
    var idpFragment: IdpFragment? = null

    /**
     * Stays null until initFragment emits, and buildUi waits for the first non-null value. Because
     * a state flow keeps its latest value, a result emitted before buildUi starts waiting is still
     * seen.
     */
    var load = MutableStateFlow<LoadUrlResult?>(null)

    suspend fun initFragment(
        activity: CommunitiesWebviewActivity,
        firstUrl: URI,
        shouldLoad: Boolean = true
    ) {
        // The fragment is created without loading, so the explicit Force load below is the one
        // whose result gets published.
        firstFragment = communityFragmentCreator.create(
            activity = activity,
            location = firstUrl,
            shouldLoad = false,
            mainFragment = true,
        )
        // buildUi passes false only when it has a loadBlock, which then produces the result in
        // place of the load flow.
        if (!shouldLoad) return

        load.emit(firstFragment.loadUrl(LoadUrlMode.Force(firstUrl)))
    }

    fun refreshFirstTab() {
        // A reload that arrives before initFragment has run is only logged and otherwise dropped.
        if (::firstFragment.isInitialized) {
            GlobalServices.logger.i("Restarting load of origin tab")
            // Launched on BackgroundScope so the caller does not suspend; a null location makes
            // this a no-op.
            BackgroundScope.launch {
                firstFragment.location?.let {
                    firstFragment.loadUrl(LoadUrlMode.Force(it))
                }
            }
        } else {
            GlobalServices.logger.i("Received reload for origin tab before it was created")
        }
    }

    suspend fun buildUi(
        activity: CommunitiesWebviewActivity,
        firstUrl: URI,
        loadBlock: (suspend (CommunityWebViewFragment) -> LoadUrlResult?)? = null
    ) {
        mark(NativeNavigationLoading)

        // Reuse the already created fragment only if it is at firstUrl
        if (!::firstFragment.isInitialized || firstFragment.location != firstUrl) {
            GlobalServices.logger.w("Couldn't use eager cache fragment, firstUrl: $firstUrl")
            // The fragment loads itself only when no loadBlock was given; otherwise the loadBlock
            // performs the load.
            initFragment(activity, firstUrl, loadBlock == null)
        }

        if (idpFragment == null) {
            // The IDP fragment is created in the activity's coroutine context rather than in the
            // caller's.
            withContext(activity.coroutineContext) {
                idpFragment = GlobalServices.idpManager.createFragment()
            }
        }

        // If the timeout expires, result is null and the final else branch builds a single web
        // view.
        val result = withTimeoutOrNull(SPLASH_TIMING.cumulativeTimeoutMs) {
            // A loadBlock that returns null falls back to waiting on the load flow, so that flow
            // must still receive a value before the timeout.
            loadBlock?.invoke(firstFragment) ?: load.filterNotNull().first()
        }
        if (result is LoadUrlResult.LoadedUrl) {
            val parsed = result.nativeNavigationJson.parsePayload()
            // The condition is true for a null payload and for a non-empty menu. A null payload
            // therefore reaches the single web view branch below with the stored JSON set to null,
            // and only an empty menu list takes the outer else.
            if (parsed?.menuItems?.isEmpty() != true) {
                parsedNativeNavigationJson = parsed
                // There is native nav and a firstUrl to create one experience
                if (parsed != null) {
                    buildNativeNavigationExperience(activity, firstFragment, firstUrl, parsed)
                } else {
                    buildSingleWebViewExperience(activity, firstFragment)
                }
            } else {
                // No menu items: fall back to a single web view and clear the parsed json
                buildSingleWebViewExperience(activity, firstFragment)
                parsedNativeNavigationJson = null
            }
        } else if (result is LoadUrlResult.AuthRequired) {
            // No experience is built; the activity closes instead.
            activity.finishAfterTransition()
            return
        } else {
            // URL was not loaded and no JSON design settings were returned
            buildSingleWebViewExperience(activity, firstFragment)
        }
    }

    private suspend fun buildSingleWebViewExperience(
        activity: CommunitiesWebviewActivity,
        first: CommunityWebViewFragment,
    ) {
        // Only the first fragment is frozen, so there are no tabs and no overflow fragment.
        navFragmentManager.freeze(first)
        presenter.onBuildSingleWebViewExperience(activity, first)
        markerScope.mark(NativeNavigationExperience) { setAttributes("experience" to "SingleWebView") }
    }

    private suspend fun buildNativeNavigationExperience(
        activity: CommunitiesWebviewActivity,
        first: CommunityWebViewFragment,
        firstUrl: URI,
        payload: Payload,
    ) {
        val candidates = findCandidates(activity, first, firstUrl, payload.menuItems)
        // The search fragment built in findCandidates is passed as the overflow alongside the tab
        // fragments.
        navFragmentManager.freeze(candidates.map { it.navFragment }, candidates.overflow)
        // The presenter is called only when branding is present, but the experience marker and
        // usage logging run either way.
        payload.branding?.let { spec ->
            presenter.onBuildNativeNavigationExperience(activity, candidates, firstUrl, spec)
        }
        markerScope.mark(NativeNavigationExperience) { setAttributes("experience" to "NativeNavigation") }
        payload.let { logNativeNavigationUsage(it) }
    }

    private suspend fun findCandidates(
        activity: CommunitiesWebviewActivity,
        first: CommunityWebViewFragment,
        firstUrl: URI,
        menuItems: List<MenuItem>,
    ): FreezeCandidates {
        // For example, 12 menu items record a warning about 3 items, and take(9) below drops them.
        if (menuItems.size > 9) {
            markerScope.markWarn(NativeNavigationCreatedTab) {
                setErrorReason("At most 9 items can be shown. The last ${menuItems.size - 9} will not be created.")
            }
        }

        // Create a fragment per menu item, reusing the first fragment for tab 0
        var didOriginShowInTab0 = false
        val candidates = menuItems.take(9)
            .mapIndexed { i, item ->
                if (i == 0) {
                    // Tab 0 reuses the first fragment. Only when both domain and path match
                    // firstUrl is the page kept without a reload; otherwise the fragment is
                    // pointed at the tab's URL and loads its home.
                    if (item.targetUrl.domain() != firstUrl.domain()) {
                        // we got a different domain here, so reuse this fragment to load another URL
                        first.location = item.targetUrl
                        first.loadUrl(LoadUrlMode.Home)
                    } else if (item.targetUrl.path != firstUrl.path) {
                        // same domain but a different path: load the tab's home
                        first.location = item.targetUrl
                        first.loadUrl(LoadUrlMode.Home)
                    } else {
                        // simply use the firstUrl that was already loaded
                        // this avoids doing a redundant reload
                        first.location = firstUrl
                        didOriginShowInTab0 = true
                    }
                    FreezeCandidate(first, item)
                } else {
                    // Every tab after the first gets a new fragment that starts loading
                    // immediately.
                    val freeze = communityFragmentCreator.create(
                        activity = activity,
                        location = item.targetUrl,
                        shouldLoad = true
                    )
                    FreezeCandidate(freeze, item)
                }
            }.toMutableList()

        // Used to choose where the IDP fragment is inserted among the tabs.
        val bottomNavMax = activity.binding.bottomNavigation.maxItemCount
        idpFragment?.let { freezeFragment ->
            val idpFragment = FreezeCandidate(freezeFragment, null)
            // Add the IDP fragment without a menu item
            candidates.add(
                // just add to my tabs as last item if we have less items than the max
                if (candidates.size < bottomNavMax) {
                    // With maxItemCount 5 and 3 tabs, the IDP fragment goes at index 3, which is
                    // the end of the list.
                    candidates.size
                    // subtract 2 from the bottomNavMax (one for the bottomNavMax count and another
                    // for the array index) to ensure that there is still room for the last item
                } else {
                    // With maxItemCount 5 and 9 tabs, the IDP fragment goes at index 3 and shifts
                    // the later tabs one place right.
                    bottomNavMax - 2
                },
                idpFragment,
            )
        }
        // Its location is cleared after creation. It loads only when tab 0 did not keep the origin
        // page, so tab 0 is reloading or pointing elsewhere.
        val search = communityFragmentCreator.create(
            activity = activity,
            shouldLoad = !didOriginShowInTab0
        ).apply { location = null }
        return FreezeCandidates(candidates, search)
    }


    /**
     * Records the tab count and branding flags. The stored native nav tabs are replaced only when
     * they differ from the current menu.
     */
    private fun logNativeNavigationUsage(parsedJson: Payload) {
        val tabs = asTabs(parsedJson.menuItems)
        val haveChanged = AppServices.mutableNativeNav.haveTabsChanged(tabs)

        markerScope.mark(NativeTabNavigation) {
            setAttributes(
                "tabCount" to parsedJson.menuItems.size,
                "tabBarColorSpecified" to (parsedJson.branding?.barTintColor != null),
                "tabFontColorSpecified" to (parsedJson.branding?.textColor != null),
                "tabChangedSinceLastSession" to haveChanged,
            )
        }

        if (haveChanged) {
            AppServices.mutableNativeNav.updateTabs(tabs)
        }
    }

    /**
     * Each tab keeps the item's name, its target URL as a string and its icon payload, which may
     * be null.
     */
    private fun asTabs(items: List<MenuItem>) = items.map { item ->
        Tab(item.name, item.targetUrl.toString(), item.iconDetails?.payload)
    }
}
