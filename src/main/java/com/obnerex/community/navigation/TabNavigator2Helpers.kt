package com.obnerex.community.navigation

import android.view.View
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.model.BiometricsState
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.setAttributes
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the disclosures over the tabs while the disclosure manager runs them, and hides them after.
 */
internal suspend fun collectDisclosures(activity: CommunitiesWebviewActivity, navigator: TabNavigator2) {
    // collect on this state flow never ends, so this runs until the calling coroutine is
    // cancelled.
    GlobalServices.prominentDisclosureManager.disclosuresInAction.collect {
        withContext(Dispatchers.Main) {
            // The state now, not the one collected: a stale false would hide, and so stop, a run just started
            if (GlobalServices.prominentDisclosureManager.disclosuresInAction.value) activity.fragmentContainer.showDisclosures() else activity.fragmentContainer.hideDisclosures()
        }
    }
}

/**
 * Full screen hides the bottom navigation; leaving it shows the current tab's navigation again.
 */
internal suspend fun toggleFullScreenState(activity: CommunitiesWebviewActivity, navigator: TabNavigator2) {
    withContext(Dispatchers.Main) {
        // Leaving full screen goes through toggleUi rather than forcing VISIBLE, so the current
        // tab decides what shows.
        if (activity.binding.bottomNavigation.visibility == View.VISIBLE) {
            activity.binding.bottomNavigation.visibility = View.GONE
        } else {
            navigator.toggleUi(activity, navigator.currentIdx)
        }
    }
}

/**
 * While the biometric lock shows, the bottom navigation is hidden; once it is gone the current
 * tab's navigation comes back.
 */
internal suspend fun collectBiometricsUpdates(activity: CommunitiesWebviewActivity, navigator: TabNavigator2) {
    activity.viewModel.checkForBiometrics.collect { state ->
        withContext(Dispatchers.Main) {
            when (state) {
                BiometricsState.Visible -> activity.binding.bottomNavigation.visibility = View.GONE
                // toggleUi, not VISIBLE, so the navigation comes back as the current tab uses it.
                BiometricsState.Gone -> navigator.toggleUi(activity, navigator.currentIdx)
            }
        }
    }
}

/**
 * The more tab opens its menu; any other tab closes the menu, is shown and loads its location.
 */
internal suspend fun selectTabState(
    isMoreTab: Boolean,
    navigator: TabNavigator2,
    activity: CommunitiesWebviewActivity,
    idx: Int,
) = withContext(Dispatchers.Main) {
    if (isMoreTab) {
        navigator.showMoreTabMenu(activity)
    } else {
        // The menu closes before the tab shows and loads, so it never stays over the new tab.
        navigator.hideMoreTabMenu(activity)
        navigator.showTab(activity, idx, shouldSelect = false)
        navigator.loadTab(activity)
    }
}

/**
 * Selecting the shown tab again takes it to its home page; the more tab stays as it is.
 */
internal suspend fun reselectTabState(
    isMoreTab: Boolean,
    navigator: TabNavigator2,
    activity: CommunitiesWebviewActivity,
) = withContext(Dispatchers.Main) {
    // Reselecting the more tab does nothing, leaving its menu as it was.
    if (!isMoreTab) {
        navigator.hideMoreTabMenu(activity)
        navigator.homeTab(activity)
    }
}

internal fun InstrumentationEventBuilder.selectedTabBlock(idx: Int) {
    // Records the selected index under the marker's tabIndex attribute.
    setAttributes("tabIndex" to idx)
}

/**
 * The URL the tab's web view shows now, if it shows one.
 */
internal fun fetchTabUrl(fragment: CommunityWebViewFragment): String? = fragment.getCurrentUrl()?.toString()

/**
 * True only for the one index to show, e.g. overflowIdx 4 gives true for 4 and false for any other
 * index.
 */
internal fun overflowVisibility(experience: Experience.OverflowSupported): (Int) -> Boolean = { it == experience.overflowIdx }

internal fun indexVisibility(showIdx: Int): (Int) -> Boolean = { it == showIdx }

/**
 * A single context shows exactly one tab, the same rule as indexVisibility.
 */
internal fun singleContextVisibility(showIdx: Int): (Int) -> Boolean = indexVisibility(showIdx)
