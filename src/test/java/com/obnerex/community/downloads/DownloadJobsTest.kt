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
import com.obnerex.community.app.AppCoreTest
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
class DownloadJobsTest : AppCoreTest() {

    @Test
    fun downloadFileEnqueuesEachRecordTypeWithTheBearerTokenOrPromptsForLogin() {
        val manager = GlobalServices.nativeDownloadManager
        // Not signed in: nothing is queued and the login prompt is asked for.
        assertEquals(false, background { manager.enqueue(SfdcId.from("068000000000001AAA"), null) })
        assertEquals(true, background { manager.shouldPromptForLogin.replayCache.last() })

        signIn("member@community.test", "member-pass")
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
