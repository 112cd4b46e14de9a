package com.obnerex.community.downloads

import android.app.DownloadManager
import android.content.Context
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.sfdcid.SfdcId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.activity.MainScreenHarness
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.bridge.BridgeJsInterface
import com.obnerex.community.l10n.R
import org.json.JSONObject
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Record downloads from the app's start against the community server stand-in. The page bridge's
 * DownloadFile action calls the native download manager with the record id and field type; the
 * test calls it the same way.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest : AppCoreTest() {

    @Test
    fun downloadFileEnqueuesEachRecordTypeWithTheBearerTokenAndShowsTheSnackbarOrPromptsForLogin() {
        val manager = GlobalServices.nativeDownloadManager
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val activity = MainScreenHarness.launch().get()
        val engine = MainScreenHarness.startToContent(activity)
        val download = { id: String ->
            (shadowOf(engine).getJavascriptInterface("_NativeBridge") as BridgeJsInterface)
                .invokeNative("downloadFile", """{"recordId": "$id"}""")
        }
        // Not signed in: nothing is queued and the login prompt shows.
        download("068000000000001AAA")
        // The prompt shows asynchronously, so wait until a dialog is actually showing.
        val prompt = await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.download_log_in_message), shadowOf(prompt).message)
        assertEquals(0, downloads.requestCount)
        prompt.dismiss()

        signIn()
        // Read after sign-in; every queued request must carry this token as a bearer header.
        val token = GlobalServices.sdkManager.userAccountManager.currentUser.authToken
        val titles = listOf(
            "069000000000001AAA" to null, "068000000000001AAA" to null, "00P000000000001EAA" to null,
            "015000000000001AAA" to null, "ka0000000000001AAA" to "FAQ"
        ).map { (id, field) ->
            assertTrue(id, background { manager.enqueue(SfdcId.from(id), field) })
            assertEquals(true, manager.hasDownloadStarted.replayCache.last())
            // Requests are found by scanning ids 0 to 1000; the last one found is taken as the one
            // just queued.
            val request = shadowOf((0L..1000L).mapNotNull { downloads.getRequest(it) }.last())
            assertEquals("Bearer $token", request.requestHeaders.first { it.first == "Authorization" }.second)
            // Downloads go to the test server's port, not to the live site.
            assertTrue(request.uri.toString().startsWith("http://localhost:${server.port()}/"))
            request.title.toString()
        }
        // The first two ids give the same title, and the attachment keeps its own file name.
        assertEquals(
            listOf("Welcome guide.txt", "Welcome guide.txt", "meeting-agenda.txt", "Community rules.csv",
                "reset-password.txt"),
            titles
        )
        // The snackbar is found by its text among the coordinator's visible views.
        await { app.getString(R.string.downloadStarted).takeIf { it in MainScreenHarness.visibleTexts(activity.binding.coordinator) } }

        // A link the page made itself (blob:) is not for the system's download manager: it is not queued.
        assertFalse(background { manager.enqueue("blob:http://localhost:${server.port()}/1", null, null, "text/plain", 2L) })

        // An unknown record type is not queued; the page is sent the stored events, among them its error.
        download("005000000000001AAA")
        val bridge = shadowOf(engine).getJavascriptInterface("_NativeInternalBridge") as InternalBridgeJsInterface
        val events = await {
            // Marking the page loaded makes the stored events go to the page; it is repeated
            // because the error event may not be stored yet.
            bridge.webAppPageLoadDone(true)
            // Takes the JSON argument of sendAILTNData, up to the last ", '" that opens the next
            // argument.
            shadowOf(engine).lastEvaluatedJavascript?.substringAfter("sendAILTNData(", "")?.substringBeforeLast(", '")
                ?.takeIf { it.contains("Unsupported file") }
        }
        // The unsupported record sets the started flag back to false.
        assertEquals(false, manager.hasDownloadStarted.replayCache.last())
        // Still five: the unsupported record added no request.
        assertEquals(5, downloads.requestCount)
        val error = JSONObject(events).getJSONArray("events").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .single { it.optJSONObject("attributes")?.optString("errorReason") == "Unsupported file" }
        assertEquals("FileDownload", error.getString("name"))
        assertEquals("error", error.getString("errorType"))
        activity.finish()
    }
}
