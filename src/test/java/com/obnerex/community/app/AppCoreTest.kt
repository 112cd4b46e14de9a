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
 * The app core as the Application from the manifest joins it, against the community server
 * stand-in on a free port.
 */
abstract class AppCoreTest {

    companion object {
        lateinit var server: CommunityServer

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

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [block] gives a value. */
    protected fun <T : Any> await(timeoutMs: Long = 15_000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /** Runs a suspending call off the main thread while the main looper keeps turning. */
    protected fun <T> background(block: suspend () -> T): T {
        val deferred = BackgroundScope.async { block() }
        await { deferred.takeIf { it.isCompleted } }
        return runBlocking { deferred.await() }
    }

    protected fun signIn(username: String, password: String) {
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
}
