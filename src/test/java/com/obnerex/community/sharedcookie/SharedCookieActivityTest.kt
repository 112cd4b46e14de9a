/*
 * Walks SharedCookieActivity through one browsing session. startSharedCookieActivity turns a
 * managed link into a VIEW intent, and the activity built from that intent loads the URL. The test
 * then calls the WebView client's callbacks by hand to check the title bar, the back and forward
 * buttons, the open-in-browser menu item and the close button. The shadow WebView records loads,
 * history and navigation calls. idle runs the main looper, so updates posted by the callbacks
 * reach the views before each assertion.
 */
package com.obnerex.community.sharedcookie

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.appbar.MaterialToolbar
import com.obnerex.community.R
import com.obnerex.community.uri.AbsoluteUrlResult
import com.obnerex.community.uri.Location2
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedCookieActivityTest {

    /**
     * Runs only the tasks already due on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSharedCookieLinkOpensTheBrowserWithTitleHostHistoryMenuAndClose() {
        val front = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = "https://help.example.com/articles/one"
        // absoluteUrl is an extension called in the scope of the AbsoluteUrl companion, and it is
        // passed a state flow holding null. The cast fails the test if the text is not read as an
        // absolute URL.
        val link = with(AbsoluteUrlResult.AbsoluteUrl) { first.absoluteUrl(MutableStateFlow<URI?>(null)) } as AbsoluteUrlResult.AbsoluteUrl
        startSharedCookieActivity(front, Location2.Managed.SharedCookie(link))
        // The launcher only starts an activity, so the intent is taken from front's shadow and
        // reused below to build the real screen.
        val intent = shadowOf(front).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)

        val activity = Robolectric.buildActivity(SharedCookieActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(first, shadowOf(webView).lastLoadedUrl)

        // the WebView reports the page as it would; the title bar shows its title and host
        val client = shadowOf(webView).webViewClient
        // The shadow's history is given the page before the callbacks report it.
        shadowOf(webView).pushEntryToHistory(first)
        client.onPageStarted(webView, first, null)
        client.onPageFinished(webView, first)
        idle()
        assertEquals("help.example.com", activity.findViewById<TextView>(R.id.urlLocation).text.toString())
        assertEquals(first, activity.findViewById<TextView>(R.id.urlTitle).text.toString())

        // back and forward follow the WebView's history, refreshed on each history change
        val back = activity.findViewById<AppCompatImageButton>(R.id.back)
        val forward = activity.findViewById<AppCompatImageButton>(R.id.forward)
        // With a single history entry there is nothing to go back to.
        assertFalse(back.isEnabled)
        shadowOf(webView).pushEntryToHistory("https://help.example.com/articles/two")
        // Adding the entry alone does not change the buttons; they refresh when
        // doUpdateVisitedHistory is called.
        client.doUpdateVisitedHistory(webView, "https://help.example.com/articles/two", false)
        idle()
        assertTrue(back.isEnabled)
        assertFalse(forward.isEnabled)
        back.performClick()
        // The click reaches the WebView as exactly one goBack call. The buttons change again only
        // after the next doUpdateVisitedHistory.
        assertEquals(1, shadowOf(webView).goBackInvocations)
        client.doUpdateVisitedHistory(webView, first, false)
        idle()
        assertTrue(forward.isEnabled)
        forward.performClick()
        assertEquals(1, shadowOf(webView).goForwardInvocations)

        // the menu opens the page in the browser
        client.onPageFinished(webView, first)
        idle()
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.topAppBar)
        assertTrue(toolbar.menu.performIdentifierAction(R.id.openInBrowser, 0))
        // The menu item starts a VIEW intent carrying the current page's URL.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(first, browser.dataString)

        // close finishes with the slide-out animation
        val navigation = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton && it.contentDescription == toolbar.navigationContentDescription }
        // The navigation button has no id of its own, so it is found among the toolbar's children
        // by its content description. Clicking it finishes the activity with bottom_out as the
        // exit animation.
        navigation.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(R.anim.bottom_out, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }
}
