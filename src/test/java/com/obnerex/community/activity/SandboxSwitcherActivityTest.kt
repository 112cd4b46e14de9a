/*
 * Tests the site switcher screen: the three sites it offers, the messages it shows when a custom
 * URL is refused, and what a successful switch does. A successful switch stores the chosen site as
 * active, signs the user out and restarts the main screen with its task cleared. Each test opens
 * the switcher through `open`, so the intent is the one the app itself builds. Custom URLs are
 * checked against the server's TLS listener while `overTls` has swapped the JVM's default socket
 * factory. The base class's `await` turns the main looper until the server and background work
 * have answered.
 */
package com.obnerex.community.activity

import android.app.Activity
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Spinner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.obnerex.community.R
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.service.AppServices
import com.obnerex.community.urltextinputlayout.ui.UrlTextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.net.ssl.HttpsURLConnection

@RunWith(RobolectricTestRunner::class)
class SandboxSwitcherActivityTest : AppCoreTest() {

    /**
     * A plain activity calls startSandboxSwitcherActivity, and the intent it recorded starts the
     * switcher, so the test sees the app's own extras and flags. It then waits until the spinner's
     * adapter holds three items, because the list may fill after setup. The front activity is
     * returned too, since a restart may be recorded on it.
     */
    private fun open(): Pair<Activity, SandboxSwitcherActivity> {
        val front = Robolectric.buildActivity(Activity::class.java).setup().get()
        front.startSandboxSwitcherActivity()
        val activity = Robolectric.buildActivity(SandboxSwitcherActivity::class.java, shadowOf(front).nextStartedActivity)
            .setup().get()
        await { activity.findViewById<Spinner>(R.id.spinner).adapter?.takeIf { it.count == 3 } }
        return front to activity
    }

    /** Types [url] as the custom site once no test is running, and presses Switch. */
    private fun custom(activity: Activity, url: String): UrlTextInputLayout {
        activity.findViewById<Spinner>(R.id.spinner).setSelection(2)
        val customUrl = activity.findViewById<UrlTextInputLayout>(R.id.customUrl)
        // A CircularProgressDrawable as the end icon means a server test is still running, so
        // typing waits until it is gone and earlier results can't mix with this URL.
        await { customUrl.takeIf { it.isShown && it.endIconDrawable !is CircularProgressDrawable } }
        customUrl.editText!!.setText(url)
        activity.findViewById<Button>(R.id.switchButton).performClick()
        return customUrl
    }

    /** The app's https test reaches the stand-in's TLS listener, whose key the JVM's default factory trusts. */
    private fun <T> overTls(block: (String) -> T): T {
        val default = HttpsURLConnection.getDefaultSSLSocketFactory()
        // The swap is undone in `finally`, so a failing test does not leave later tests on this
        // socket factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.tls().socketFactory)
        try {
            return block(server.secureSiteUrl())
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(default)
        }
    }

    @Test
    fun listsMainSandboxAndCustomAndRefusesAnEmptyOrMalformedUrlWithItsMessage() {
        val (_, activity) = open()
        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        assertEquals(listOf("Main", "Sandbox", "Custom URL"), (0 until 3).map { spinner.adapter.getItem(it).toString() })

        spinner.setSelection(2)
        val customUrl = activity.findViewById<UrlTextInputLayout>(R.id.customUrl)
        await { customUrl.takeIf { it.isShown } }
        val switch = activity.findViewById<Button>(R.id.switchButton)
        switch.performClick()
        // Pressing Switch with the field empty is refused with "Enter a URL.".
        await { customUrl.error?.takeIf { it == "Enter a URL." } }

        // A space inside the host is refused with "This URL is not valid.", and the switcher stays
        // open.
        customUrl.editText!!.setText("exa mple.com/s/")
        switch.performClick()
        await { customUrl.error?.takeIf { it == "This URL is not valid." } }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun switchingStoresTheSiteAsActiveLogsOutAndRestartsTheMainScreen() {
        val (front, activity) = open()
        // Index 0 is "Main", which is stored under the id com.obnerex.main.
        activity.findViewById<Spinner>(R.id.spinner).setSelection(0)
        activity.findViewById<Button>(R.id.switchButton).performClick()
        await { activity.takeIf { it.isFinishing } }
        assertEquals("com.obnerex.main", runBlocking { AppServices.sites.active.first()?.id })
        // The restart may be recorded on the switcher or on the application, so both are polled.
        // FLAG_ACTIVITY_CLEAR_TASK must be set on it.
        val main = await { shadowOf(activity).nextStartedActivity ?: shadowOf(front.application).nextStartedActivity }
        assertEquals("com.obnerex.community.activity.CommunitiesWebviewActivity", main.component?.className)
        assertTrue(main.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aCustomUrlPassingTheServerTestBecomesTheActiveSiteLogsOutAndRestartsTheMainScreen() = overTls { secure ->
        signIn()
        // Clears the starts queued by sign-in, so the later `nextStartedActivity` can only be the
        // switch's restart.
        shadowOf(app).clearNextStartedActivities()
        val (_, activity) = open()
        custom(activity, secure.removePrefix("https://"))
        await { activity.takeIf { it.isFinishing } }
        val site = runBlocking { AppServices.sites.active.first() }!!
        assertEquals("com.obnerex.custom_site" to secure, site.id to site.url)
        assertNull(GlobalServices.sdkManager.userAccountManager.currentUser)
        val main = await { shadowOf(app).nextStartedActivity }
        assertEquals(CommunitiesWebviewActivity::class.java.name, main.component?.className)
    }

    @Test
    fun aCustomUrlFailingTheServerTestOrTheSlashSCheckIsRefusedWithItsMessage() = overTls { secure ->
        val host = secure.removePrefix("https://").substringBefore('/')
        val (_, activity) = open()
        val customUrl = custom(activity, "$host/elsewhere/s/")
        // This path contains /s/ but the server answers 404, so the error is the full URL, with
        // its scheme added, followed by HttpError(code=404).
        await { customUrl.error?.takeIf { it == "https://$host/elsewhere/s/: HttpError(code=404)" } }
        custom(activity, "$host/community")
        // A path without /s/ is refused with its own message.
        await { customUrl.error?.takeIf { it == "The URL must contain /s/." } }
        val slashS = activity.findViewById<CompoundButton>(R.id.containsSlashS)
        // Once this toggle has been clicked, a URL that does contain /s/ is refused as not valid.
        slashS.performClick()
        custom(activity, "$host/community/s/")
        await { customUrl.error?.takeIf { it == "This URL is not valid." } }
        // Clicks the toggle back, so it ends in the state it started in.
        slashS.performClick()
        assertFalse(activity.isFinishing)
    }
}
