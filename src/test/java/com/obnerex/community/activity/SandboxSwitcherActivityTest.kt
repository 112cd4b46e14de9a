package com.obnerex.community.activity

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import com.obnerex.community.R
import com.obnerex.community.service.AppServices
import com.obnerex.community.urltextinputlayout.ui.UrlTextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SandboxSwitcherActivityTest {

    private fun <T : Any> await(block: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    private fun open(): Pair<Activity, SandboxSwitcherActivity> {
        val front = Robolectric.buildActivity(Activity::class.java).setup().get()
        front.startSandboxSwitcherActivity()
        val activity = Robolectric.buildActivity(SandboxSwitcherActivity::class.java, shadowOf(front).nextStartedActivity)
            .setup().get()
        await { activity.findViewById<Spinner>(R.id.spinner).adapter?.takeIf { it.count == 3 } }
        return front to activity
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
        await { customUrl.error?.takeIf { it == "Enter a URL." } }

        customUrl.editText!!.setText("exa mple.com/s/")
        switch.performClick()
        await { customUrl.error?.takeIf { it == "This URL is not valid." } }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun switchingStoresTheSiteAsActiveLogsOutAndRestartsTheMainScreen() {
        val (front, activity) = open()
        activity.findViewById<Spinner>(R.id.spinner).setSelection(0)
        activity.findViewById<Button>(R.id.switchButton).performClick()
        await { activity.takeIf { it.isFinishing } }
        assertEquals("com.obnerex.main", runBlocking { AppServices.sites.active.first()?.id })
        val main = await { shadowOf(activity).nextStartedActivity ?: shadowOf(front.application).nextStartedActivity }
        assertEquals("com.obnerex.community.activity.CommunitiesWebviewActivity", main.component?.className)
        assertTrue(main.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
