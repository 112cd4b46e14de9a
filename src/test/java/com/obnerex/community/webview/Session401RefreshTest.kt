/*
 * Checks that HTTP 401 errors reported to the main tab's WebView client refresh the session once
 * and reload the tab. Two 401s in a row must lead to exactly one more hit on the test server's
 * token or front-door path, and to a new load of the tab's first URL. A further 1.5 seconds of
 * waiting must add no second refresh.
 */
package com.obnerex.community.webview

import com.obnerex.community.app.AppCoreTest
import android.webkit.WebResourceResponse
import com.obnerex.community.activity.MainScreenHarness
import com.obnerex.community.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class Session401RefreshTest : AppCoreTest() {

    /**
     * Adds the hits on both paths, so a refresh counts whichever of the two routes it takes.
     */
    private fun refreshes() = server.run { hits("/services/oauth2/token") + hits("/secur/frontdoor.jsp") }

    @Test
    fun two401sWithinTenSecondsRefreshTheSessionOnceAndReloadTheTab() {
        MainScreenHarness.noCustomTabsService()
        signIn(RuntimeEnvironment.getApplication())
        val activity = MainScreenHarness.launch().get()
        val engine = MainScreenHarness.startToContent(activity)
        val site = shadowOf(engine).lastLoadedUrl
        val client = shadowOf(engine).webViewClient
        // Forget the first load, so that a reload of the same page shows.
        ShadowWebView::class.java.getDeclaredField("lastUrl").apply { isAccessible = true }.set(shadowOf(engine), null)
        val before = refreshes()

        client.onReceivedHttpError(engine, null, WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", null, null))
        client.onReceivedHttpError(engine, null, WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", null, null))

        assertTrue("the session was not refreshed", MainScreenHarness.pumpUntil { refreshes() > before })
        // This works only because lastUrl was cleared: a reload of the same page sets it back to
        // site.
        assertTrue("the tab did not reload", MainScreenHarness.pumpUntil { shadowOf(engine).lastLoadedUrl == site })
        val after = refreshes()
        assertEquals(before + 1, after)
        // Waits 1.5 seconds more, so that a late second refresh would appear in the count.
        MainScreenHarness.pumpUntil(timeoutMs = 1_500) { false }
        // The second 401 came within the ten seconds: no second refresh.
        assertEquals(after, refreshes())
    }
}
