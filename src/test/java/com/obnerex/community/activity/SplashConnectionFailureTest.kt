package com.obnerex.community.activity

import android.view.View
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.l10n.R
import com.obnerex.community.stubserver.CommunityServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashConnectionFailureTest {

    companion object {
        // Before the Application starts, which reads the server's port.
        @BeforeClass @JvmStatic fun startServer() = MainScreenHarness.startServer()
        @AfterClass @JvmStatic fun stopServer() = MainScreenHarness.stopServer()
    }

    @Test
    fun aFailedConnectionTestShowsItsBarAndRetriesWhenAsked() {
        val activity = MainScreenHarness.launch().get()
        val port = MainScreenHarness.server.port()
        // The site goes down right after the preload check, before the connection test.
        assertTrue(MainScreenHarness.pumpUntil { activity.viewModel.isPreloadCheckSuccessful.value == true })
        MainScreenHarness.server.stop()

        val message = activity.getString(R.string.splash_please_retry_label)
        val retry = activity.getString(R.string.splash_retry_button_title)
        val button = activity.binding.coordinator.findViewById<View>(com.obnerex.community.R.id.snackbar_action)
        assertTrue(MainScreenHarness.pumpUntil(stepMs = 200) {
            MainScreenHarness.visibleTexts(activity.binding.coordinator).containsAll(listOf(message, retry)) &&
                button.hasOnClickListeners()
        })
        assertEquals(Experience.Splash, activity.viewModel.experience.value)

        // The site is back; retry runs the stages again and the site shows.
        MainScreenHarness.server = CommunityServer.start(port)
        button.performClick()
        MainScreenHarness.startToContent(activity)
        assertEquals(Experience.SplashDismissed, activity.viewModel.experience.value)
    }
}
