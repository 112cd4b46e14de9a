/*
 * Tests that the page's seven navigation items become four bottom tabs plus More, which lists the
 * other three. Selecting a tab swaps the visible web view and loads that item's URL, reselecting
 * keeps the tab, and back returns to the previous one. A notification deep link opens in the last,
 * overflow tab under the toolbar. navigationOf builds the bootstrap JSON: the first item points at
 * home and each other item at home resolved against its lowercased name, so "Topics" gives
 * home.resolve("topics"). MoreListTest shares these helpers.
 */
package com.obnerex.community.navigation

import com.obnerex.community.app.AppCoreTest
import android.content.Intent
import android.view.View
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.model.ContentExperience
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.deeplink.Source
import com.obnerex.community.deeplink.writeTo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page's navigation of seven items, announced through `_NativeInternalBridge.webAppBootstrapDone`. */
fun navigationOf(start: NavStart) = listOf("Home", "Topics", "Groups", "Members", "Events", "Files", "Help")
    .mapIndexed { i, name ->
        val url = if (i == 0) start.home else start.home.resolve(name.lowercase())
        """{"name": "$name", "targetUrl": "$url"}"""
    }.joinToString(",", """{"branding": {}, "menuItems": [""", "]}")

/**
 * Reads the bottom bar's menu titles in menu order.
 */
fun tabTitles(start: NavStart): List<String> = start.activity.binding.bottomNavigation.menu.let { menu ->
    (0 until menu.size()).map { menu.getItem(it).title.toString() }
}

@RunWith(RobolectricTestRunner::class)
class NativeTabsTest : AppCoreTest() {
    @Test
    fun pageNavigationBecomesBottomTabs() {
        val start = NavStart().start()
        val nav = start.activity.binding.bottomNavigation
        start.pageFinished()
        start.internalBridge().webAppBootstrapDone(navigationOf(start))
        start.internalBridge().webAppPageLoadDone(false)
        // With seven items the menu stops at the bar's maxItemCount, which the next assertion
        // shows is five.
        start.pump { nav.menu.size() == nav.maxItemCount }
        // Five places in the bar: four tabs and More, which lists the other three.
        assertEquals(listOf("Home", "Topics", "Groups", "Members", "More"), tabTitles(start))
        assertEquals(View.VISIBLE, nav.visibility)
        assertEquals(ContentExperience.NativeNavigation, start.activity.viewModel.contentExperience.value)
        assertEquals(3, start.activity.binding.navigationMoreMenu.adapter!!.itemCount)

        val tabs = start.webFragments()
        nav.selectedItemId = 1
        start.pump { tabs[1].engine.visibility == View.VISIBLE && tabs[0].engine.visibility == View.GONE }
        // The tab loads its item's target, home resolved against "topics", on being selected.
        assertEquals(start.home.resolve("topics").toString(), shadowOf(tabs[1].engine).lastLoadedUrl)

        // Selecting it again keeps the tab.
        nav.selectedItemId = 1
        start.idle()
        // The navigator's index stays at 1, so reselecting neither reloads nor moves to another
        // tab.
        assertEquals(1, start.activity.nativeNavigationManager.tabNavigator2.currentIdx)
        assertEquals(View.VISIBLE, tabs[1].engine.visibility)

        // Back goes to the tab shown before.
        @Suppress("DEPRECATION")
        runBlocking { start.activity.nativeNavigationManager.tabNavigator2.onBack(start.activity) }
        // Back shows tab 0 again and hides tab 1, the reverse of the earlier switch.
        start.pump { tabs[0].engine.visibility == View.VISIBLE && tabs[1].engine.visibility == View.GONE }

        // A record from a notification opens in the overflow tab, under the toolbar with its up button.
        val record = GlobalServices.deepLinkManager.createPageRef("""{"type":"standard__recordPage"}""", Source.Notification)
        // The link arrives as a new intent to an activity that is already running: it is delivered
        // while paused and then resumed.
        start.controller.pause().newIntent(record.writeTo(Intent(start.activity, CommunitiesWebviewActivity::class.java))).resume()
        // The overflow tab is the last web fragment, so the navigator's index must reach tabs.size
        // - 1.
        start.pump { start.activity.nativeNavigationManager.tabNavigator2.currentIdx == tabs.size - 1 }
        assertEquals(View.VISIBLE, start.activity.binding.toolbar.visibility)
        start.controller.pause().stop().destroy()
    }
}
