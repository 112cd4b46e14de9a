package com.obnerex.community.app

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.model.AuthState
import com.obnerex.community.model.User
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.stubserver.CommunityServer
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import com.salesforce.androidsdk.ui.LoginActivity
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Kept in src/test/pending until the whole app (main screen, navigation, bridge) builds: it needs
 * CommunitiesApp and GlobalServices, which build only together with them. Then it moves to
 * src/test/java/com/obnerex/community/app.
 *
 * The app core as the Application from the manifest joins it, against the community server
 * stand-in on a free port.
 */
@RunWith(RobolectricTestRunner::class)
class AppCoreJobsTest {

    companion object {
        private lateinit var server: CommunityServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = CommunityServer.start(0)
            System.setProperty(CommunityServer.PORT_PROPERTY, server.port().toString())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(CommunityServer.PORT_PROPERTY)
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [block] gives a value. */
    private fun <T : Any> await(timeoutMs: Long = 15_000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Runs a suspending call off the main thread while the main looper keeps turning. */
    private fun <T> background(block: suspend () -> T): T {
        val deferred = BackgroundScope.async { block() }
        await { deferred.takeIf { it.isCompleted } }
        return runBlocking { deferred.await() }
    }

    private fun signIn(username: String, password: String) {
        GlobalServices.userManager.login(app)
        val intent = await { shadowOf(app).nextStartedActivity }
        val login = Robolectric.buildActivity(LoginActivity::class.java.let {
            @Suppress("UNCHECKED_CAST")
            Class.forName(intent.component!!.className) as Class<LoginActivity>
        }, intent).setup().get()
        val options = login.webviewHelper.loginOptions
        val authorize = URL(
            "${options.loginUrl}/services/oauth2/authorize?response_type=code" +
                "&client_id=${URLEncoder.encode(options.oauthClientId, "UTF-8")}" +
                "&redirect_uri=${URLEncoder.encode(options.oauthCallbackUrl, "UTF-8")}" +
                "&username=${URLEncoder.encode(username, "UTF-8")}&password=$password"
        ).openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val callback = authorize.getHeaderField("Location")
        assertTrue(callback.startsWith(options.oauthCallbackUrl))
        val webView: WebView = login.webviewHelper.webView
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, callback)
        await { GlobalServices.sdkManager.userAccountManager.currentUser }
        background { GlobalServices.userManager.refresh() }
    }

    @Test
    fun appStartBindsFacadeSitesFlagsAndPushChannel() {
        assertTrue(app is CommunitiesApp)
        val site = await { AppServices.sites.active.value?.takeIf { it.url.contains(":${server.port()}/") } }
        assertEquals("http://localhost:${server.port()}/s/", site.url)
        assertFalse(LibraryFeatureFlagsService.featureFlags.getValue("AllowBrowserLogin"))
        assertTrue(LibraryFeatureFlagsService.featureFlags.getValue("BiometricsV2"))
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("Push"))
    }

    @Test
    fun signInMakesTheUserLoggedInAndLogoutClearsTheSession() {
        signIn("member@community.test", "member-pass")
        val user = GlobalServices.userManager.user as User.LoggedIn
        val account = UserAccount(user.bundle)
        assertEquals(AuthState.IsLoggedIn, GlobalServices.userManager.authState)
        assertNotNull(account.communityId)
        assertTrue(account.communityUrl.startsWith("http://localhost:${server.port()}/"))

        // A 401 in a page: the first refresh renews the token at the server, the next one goes
        // through frontdoor.jsp, whose session cookies land in the WebView's store.
        val tokenBefore = account.authToken
        background { GlobalServices.cookieSetAndBroadcast.get(app) }
        assertNotSame(tokenBefore, GlobalServices.sdkManager.userAccountManager.currentUser.authToken)
        background { GlobalServices.userManager.setCookies(com.obnerex.community.marker.SessionRefreshCause.SessionRefreshFrom401Error) }
        // The app sets its session cookies as secure ones, so they are read back for https.
        val secureUrl = account.communityUrl.replaceFirst("http:", "https:")
        assertTrue(CookieManager.getInstance().getCookie(secureUrl).orEmpty().contains("sid="))

        background { GlobalServices.userManager.logout(null, false) }
        assertEquals(User.Guest, GlobalServices.userManager.user)
        assertEquals(AuthState.NotLoggedIn, GlobalServices.userManager.authState)
        assertTrue(CookieManager.getInstance().getCookie(secureUrl).isNullOrEmpty())
    }

    @Test
    fun upgradeFromVersionZeroLogsOutAndANewerVersionRereadsTheFacade() {
        signIn("member@community.test", "member-pass")
        background { app.getGlobalData().updateData { it.toBuilder().setLastAppVersionCode(0).build() } }
        CommunitiesAppPresenter(app).onCreate()
        await { (GlobalServices.userManager.user as? User.Guest) }

        val facadeBefore = AppServices.facade
        background {
            app.getGlobalData().updateData {
                it.toBuilder().setLastAppVersionCode(120400000).setBiometricsV2EnrollmentDialogShowCount(3).build()
            }
        }
        CommunitiesAppPresenter(app).onCreate()
        await { background { app.getGlobalData().data.first() }.takeIf { it.biometricsV2EnrollmentDialogShowCount == 0 } }
        assertNotSame(facadeBefore, AppServices.facade)
        assertEquals(120500000, background { app.getGlobalData().data.first() }.lastAppVersionCode)
    }

    @Test
    fun aGlobalMarkerWritesItsEventToTheEventStore() {
        val store = SalesforceAnalyticsManager.getUnauthenticatedInstance().eventStoreManager
        store.deleteAllEvents()
        GlobalServices.markerScope.start(GlobalMarker.AuthConfigRequest)
        GlobalServices.markerScope.end(GlobalMarker.AuthConfigRequest) { setAttributes("checked" to true) }
        val event = await { store.fetchAllEvents().firstOrNull { it.name.contains("AuthConfigRequest") } }
        assertTrue(event.attributes.getBoolean("checked"))
        assertTrue(event.endTime >= event.startTime)
    }
}
