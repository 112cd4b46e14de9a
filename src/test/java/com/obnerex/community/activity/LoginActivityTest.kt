/*
 * Robolectric tests for the login screen against a local server that ServerRule starts once for
 * the whole class. The first test checks that the authorize page points at that server with the
 * connected app's consumer key as client_id. It then hands the sign-in callback to the web view
 * client and expects the user signed in, the main activity started with the coming-from-login
 * flag, and the login activity finishing. The second test sends a tel link, the community's own
 * server URL and an outside link to the client's URL override.
 */
package com.obnerex.community.activity

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.testing.openLoginScreen
import com.obnerex.community.testing.signInOnThePage
import com.obnerex.community.testing.ServerRule
import com.obnerex.community.testing.waitFor
import com.salesforce.androidsdk.app.SalesforceSDKManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    companion object {
        @ClassRule @JvmField val serverRule = ServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication() as CommunitiesApp

    @Test
    fun theCallbackSignsTheUserInAndStartsTheMainActivityFromLogin() {
        val (activity, webView) = openLoginScreen(app)
        val authorizeUrl = shadowOf(webView).lastLoadedUrl
        // The URL is passed as the failure message, so a wrong host shows in the report.
        assertTrue(authorizeUrl, authorizeUrl.startsWith("http://localhost:${serverRule.server.port()}/"))
        assertEquals(authorizeUrl, GlobalServices.facade.connectedApp.consumerKey, Uri.parse(authorizeUrl).getQueryParameter("client_id"))

        @Suppress("DEPRECATION")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, signInOnThePage(authorizeUrl)))

        // Waited for, since the main activity is started only after sign-in has finished.
        val main = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(CommunitiesWebviewActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra(ShowLoginActivityObserver.COMING_FROM_LOGIN_ACTIVITY, false))
        assertTrue(activity.isFinishing)
        assertEquals("member@community.test", SalesforceSDKManager.getInstance().userAccountManager.currentUser.username)
    }

    @Test
    fun telLinksDialCommunityPagesToastAndManagedBrowserUrlsOpenACustomTab() {
        val (_, webView) = openLoginScreen(app)
        val client = shadowOf(webView).webViewClient

        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5550100"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:5550100"), dial.action to dial.data)

        @Suppress("DEPRECATION")
        client.shouldOverrideUrlLoading(webView, GlobalServices.facade.servers.first().url)
        val toast = waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(app.getString(com.obnerex.community.l10n.R.string.ux_problem_community_not_loaded), toast)

        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.example.com/offers"))
        val tab = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://www.example.com/offers"), tab.action to tab.data)
    }
}
