package com.obnerex.community.webview

import com.obnerex.community.app.AppCoreTest
import android.content.Intent
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.activity.MainScreenHarness
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.sharedcookie.SharedCookieActivity
import com.obnerex.community.uri.ManagedUrlPatternResult.ManagedUrlPattern.AbsoluteUrlPattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * Where the tab's WebView client sends the URLs a page navigates to.
 */
@RunWith(RobolectricTestRunner::class)
class LinkRoutingTest : AppCoreTest() {

    @Test
    fun eachKindOfUrlGoesWhereItBelongs() {
        val activity = MainScreenHarness.launch().get()
        val engine = MainScreenHarness.startToContent(activity)
        val client = shadowOf(engine).webViewClient
        val site = URI(shadowOf(engine).lastLoadedUrl)
        // Scheme and authority of the loaded page; URLs starting with it belong to the site.
        val base = "${site.scheme}://${site.authority}"
        val sharedCookieUrl = "https://partners.example.net/portal"
        val sources = GlobalServices.managedUrlSource
        // Adds this URL to the shared-cookie list of the current source.
        sources.replace(sources.getCurrent().copy(inAppSharedCookieBrowser = listOf(AbsoluteUrlPattern(URI(sharedCookieUrl)))))

        fun route(url: String): Intent? {
            val overridden = client.shouldOverrideUrlLoading(engine, url)
            // The condition never holds, so this always pumps the full 3 s, letting a started
            // activity land.
            MainScreenHarness.pumpUntil(timeoutMs = 3_000) { false }
            // nextStartedActivity removes the intent it returns, so each route sees only the
            // activity its own URL started.
            return shadowOf(activity).nextStartedActivity.also {
                // Rule checked for every URL: it is overridden exactly when it starts an activity
                // or lies off the site.
                assertEquals("overridden: $url", it != null || !url.startsWith(base), overridden)
            }
        }

        // A page of the site stays in the app's WebView.
        assertEquals(null, route("${base}/s/topic/0TO000000000001"))

        // A URL the facade sends to the in-app browser opens in a custom tab.
        val customTab = route("https://help.example.org/guide")!!
        assertEquals(Intent.ACTION_VIEW, customTab.action)
        // The session extra marks a custom tab; the external browser intent has none.
        assertTrue(customTab.hasExtra("android.support.customtabs.extra.SESSION"))

        // A URL the facade sends to the external browser goes to another app.
        val external = route("https://www.example.com/")!!
        assertEquals(Intent.ACTION_VIEW, external.action)
        assertEquals("https://www.example.com/", external.dataString)
        assertFalse(external.hasExtra("android.support.customtabs.extra.SESSION"))

        // A shared-cookie URL opens the shared-cookie browser.
        val shared = route(sharedCookieUrl)!!
        assertEquals(SharedCookieActivity::class.java.name, shared.component?.className)
        assertEquals(sharedCookieUrl, shared.dataString)

        // The front door while signed out starts the login.
        assertTrue(client.shouldOverrideUrlLoading(engine, "${base}/secur/frontdoor.jsp?retURL=%2Fs%2F"))
        // The login is started in the background, so its intent is waited for.
        assertTrue(MainScreenHarness.pumpUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(CommunitiesLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The logout URL is not loaded: the user is logged out.
        assertTrue(client.shouldOverrideUrlLoading(engine, "${base}/secur/logout.jsp"))
    }

    @Test
    fun theFrontDoorOfASignedInUserLoadsInTheTab() {
        signIn()
        val activity = MainScreenHarness.launch().get()
        val engine = MainScreenHarness.startToContent(activity)
        val site = URI(shadowOf(engine).lastLoadedUrl)

        // False: the WebView loads the front door itself.
        assertFalse(shadowOf(engine).webViewClient.shouldOverrideUrlLoading(engine, "${site.scheme}://${site.authority}/secur/frontdoor.jsp?retURL=%2Fs%2F"))
    }
}
