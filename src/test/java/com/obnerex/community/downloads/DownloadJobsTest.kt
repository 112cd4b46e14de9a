package com.obnerex.community.downloads

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.sfdcid.SfdcId
import com.obnerex.community.stubserver.CommunityServer
import com.salesforce.androidsdk.ui.LoginActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Record downloads from the app's start against the community server stand-in. The page bridge's
 * DownloadFile action calls the native download manager with the record id and field type; the
 * test calls it the same way.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {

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

    private fun <T : Any> await(timeoutMs: Long = 15_000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    private fun <T> background(block: suspend () -> T): T {
        val deferred = BackgroundScope.async { block() }
        await { deferred.takeIf { it.isCompleted } }
        return runBlocking { deferred.await() }
    }

    private fun signIn() {
        GlobalServices.userManager.login(app)
        val intent = await { shadowOf(app).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val login = Robolectric.buildActivity(
            Class.forName(intent.component!!.className) as Class<LoginActivity>, intent
        ).setup().get()
        val options = login.webviewHelper.loginOptions
        val authorize = URL(
            "${options.loginUrl}/services/oauth2/authorize?response_type=code" +
                "&client_id=${URLEncoder.encode(options.oauthClientId, "UTF-8")}" +
                "&redirect_uri=${URLEncoder.encode(options.oauthCallbackUrl, "UTF-8")}" +
                "&username=member%40community.test&password=member-pass"
        ).openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val webView: WebView = login.webviewHelper.webView
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, authorize.getHeaderField("Location"))
        await { GlobalServices.sdkManager.userAccountManager.currentUser }
        background { GlobalServices.userManager.refresh() }
    }

    @Test
    fun downloadFileEnqueuesEachRecordTypeWithTheBearerTokenOrPromptsForLogin() {
        val manager = GlobalServices.nativeDownloadManager
        // Not signed in: nothing is queued and the login prompt is asked for.
        assertEquals(false, background { manager.enqueue(SfdcId.from("068000000000001AAA"), null) })
        assertEquals(true, background { manager.shouldPromptForLogin.replayCache.last() })

        signIn()
        val token = GlobalServices.sdkManager.userAccountManager.currentUser.authToken
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val titles = listOf(
            "069000000000001AAA" to null, "068000000000001AAA" to null, "00P000000000001EAA" to null,
            "015000000000001AAA" to null, "ka0000000000001AAA" to "FAQ"
        ).map { (id, field) ->
            assertTrue(id, background { manager.enqueue(SfdcId.from(id), field) })
            assertEquals(true, manager.hasDownloadStarted.replayCache.last())
            val request = shadowOf((0L..1000L).mapNotNull { downloads.getRequest(it) }.last())
            assertEquals("Bearer $token", request.requestHeaders.first { it.first == "Authorization" }.second)
            assertTrue(request.uri.toString().startsWith("http://localhost:${server.port()}/"))
            request.title.toString()
        }
        assertEquals(
            listOf("Welcome guide.txt", "Welcome guide.txt", "meeting-agenda.txt", "Community rules.csv",
                "reset-password.txt"),
            titles
        )

        // An unknown record type is not queued.
        assertEquals(false, background { manager.enqueue(SfdcId.from("005000000000001AAA"), null) })
        assertEquals(false, manager.hasDownloadStarted.replayCache.last())
    }
}
