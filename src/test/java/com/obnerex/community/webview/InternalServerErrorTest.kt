/*
 * Checks that an HTML page answered with status 500 leads to the internal server error alert. The
 * test feeds the HTTP error and the page finish to the WebView client, then answers the script
 * that reads the page's text. Text carrying an error id opens a dialog with a message, a visible
 * logout button and a reload button.
 */
package com.obnerex.community.webview

import com.obnerex.community.app.AppCoreTest
import android.view.View
import android.webkit.WebResourceResponse
import com.obnerex.community.R
import com.obnerex.community.activity.MainScreenHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InternalServerErrorTest : AppCoreTest() {

    @Test
    fun anHtml500WithAnErrorIdShowsTheInternalServerErrorAlert() {
        val activity = MainScreenHarness.launch().get()
        // startToContent brings the main screen to its web content and returns the WebView whose
        // client and last URL the test drives.
        val engine = MainScreenHarness.startToContent(activity)
        val client = shadowOf(engine).webViewClient
        val url = shadowOf(engine).lastLoadedUrl

        // The site answers a page with 500, and the page's text carries the error id.
        client.onReceivedHttpError(engine, null, WebResourceResponse("text/html", "utf-8", 500, "Server Error", null, null))
        // The page finishing after the 500 is what makes the screen read the page's text through
        // JavaScript.
        client.onPageFinished(engine, url)
        // Waits until a script reading textContent has been evaluated with a callback. That
        // callback is then answered the way WebView returns values, as a JSON-quoted string.
        assertTrue(MainScreenHarness.pumpUntil { shadowOf(engine).lastEvaluatedJavascriptCallback != null &&
            shadowOf(engine).lastEvaluatedJavascript.contains("textContent") })
        shadowOf(engine).lastEvaluatedJavascriptCallback.onReceiveValue("\"An error occurred. Error ID: 1234567-89012 (-1570382016)\"")

        assertTrue(MainScreenHarness.pumpUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val alert = ShadowDialog.getLatestDialog()
        assertNotNull(alert.findViewById(R.id.ise_alert_message))
        // The logout button on this alert must be visible, not just present.
        assertEquals(View.VISIBLE, alert.findViewById<View>(R.id.ise_alert_logout_button).visibility)
        assertNotNull(alert.findViewById<View>(R.id.ise_alert_reload_button))
    }
}
