/*
 * Feeds the seven-item navigation from navigationOf, opens the More list from the bottom bar and
 * taps its second row. Checks that the matching web tab becomes visible, the More list closes and
 * the toolbar shows the item's name.
 */
package com.obnerex.community.navigation

import com.obnerex.community.app.AppCoreTest
import android.view.View
import com.obnerex.community.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreListTest : AppCoreTest() {
    @Test
    fun aTabInTheMoreListIsShownWithItsName() {
        val start = NavStart().start()
        val binding = start.activity.binding
        start.pageFinished()
        start.internalBridge().webAppBootstrapDone(navigationOf(start))
        // Waits for both the five bar items and the More list's adapter, since the next steps use
        // both.
        start.pump { binding.bottomNavigation.menu.size() == 5 && binding.navigationMoreMenu.adapter != null }

        binding.bottomNavigation.selectedItemId = -2
        start.pump { binding.navigationMoreLayout.visibility == View.VISIBLE }
        // pumpFrames lets the clock run so the list lays out its three rows, the items beyond the
        // four bar tabs.
        start.pumpFrames { binding.navigationMoreMenu.childCount == 3 }
        binding.navigationMoreMenu.getChildAt(1).findViewById<View>(R.id.native_nav_more_item_root).performClick()

        // "Files", the second of the list, is the sixth tab.
        val tabs = start.webFragments()
        // Web fragments are indexed in navigation order, so the list's second row, Files, maps to
        // index 5.
        start.pump { tabs[5].engine.visibility == View.VISIBLE && binding.navigationMoreLayout.visibility == View.GONE }
        assertEquals("Files", binding.toolbar.title)
        assertEquals(View.VISIBLE, binding.toolbar.visibility)
        start.controller.pause().stop().destroy()
    }
}
