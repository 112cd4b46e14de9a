/*
 * Checks that a failing connection test leaves the splash showing a retry message and a clickable
 * Retry, and that Retry runs the test again. With /s/ answering 503, the test pumps until both
 * texts show. It records the hit count, clears the failure and clicks Retry. It then drives the
 * start until the splash is dismissed and checks that /s/ was requested again.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.activity.MainScreenHarness.shownWithText
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.l10n.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashConnectionTestFailTest : AppCoreTest() {

    @Test
    fun aFailingConnectionTestShowsRetryAndRetryRunsItAgain() {
        // The site's page (the community URL the connection test reaches) answers 503.
        server.fail("/s/", 503)
        val activity = MainScreenHarness.launch().get()

        val message = activity.getString(R.string.splash_please_retry_label)
        val retryTitle = activity.getString(R.string.splash_retry_button_title)
        // `stepMs` moves the looper's clock 200 ms a turn, so posts that are delayed on the clock
        // also run.
        assertTrue(MainScreenHarness.pumpUntil(stepMs = 200) {
            MainScreenHarness.visibleTexts(activity.binding.coordinator).contains(message) &&
                shownWithText(activity.binding.coordinator, retryTitle)?.hasOnClickListeners() == true
        })
        assertEquals(Experience.Splash, activity.viewModel.experience.value)
        // The hit count before Retry is the baseline that later proves Retry made a new request.
        val tested = server.hits("/s/")

        // The site answers again; Retry runs the connection test again and the start goes on to the site.
        server.fail("/s/", 0)
        shownWithText(activity.binding.coordinator, retryTitle)!!.performClick()
        MainScreenHarness.startToContent(activity)
        assertTrue(server.hits("/s/") > tested)
    }
}
