/*
 * When the page's bootstrap reports an empty menuItems list, the activity should settle on the
 * SingleWebView experience. The bottom navigation should then be hidden with no menu items.
 */
package com.obnerex.community.navigation

import com.obnerex.community.app.AppCoreTest
import android.view.View
import com.obnerex.community.activity.model.ContentExperience
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyNavigationTest : AppCoreTest() {
    @Test
    fun emptyNavigationKeepsTheSingleWebView() {
        val start = NavStart().start()
        start.pageFinished()
        start.internalBridge().webAppBootstrapDone("""{"menuItems": []}""")
        start.internalBridge().webAppPageLoadDone(false)
        // pump waits for the async experience change; without it the view assertions could run
        // before the bar is updated.
        start.pump { start.activity.viewModel.contentExperience.value == ContentExperience.SingleWebView }
        assertEquals(View.GONE, start.activity.binding.bottomNavigation.visibility)
        assertEquals(0, start.activity.binding.bottomNavigation.menu.size())
        // Driving the controller through pause, stop and destroy tears the activity down.
        start.controller.pause().stop().destroy()
    }
}
