/*
 * Checks that when the auth configuration answers 503, the preload check fails and the splash
 * shows a retry message and a clickable Retry. The connection test is never reached, so /s/ gets
 * no hits, and a PreloadCheckFailed event lands in the unauthenticated analytics store. After the
 * failure is cleared, Retry goes on through the connection test to the site.
 */
package com.obnerex.community.activity

import com.obnerex.community.activity.MainScreenHarness.shownWithText
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.l10n.R
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashPrecheckFailTest : AppCoreTest() {

    @Test
    fun aFailingAuthConfigShowsRetryAndRetryGoesOnToTheSite() {
        // The auth configuration, which the preload check fetches, answers 503.
        server.fail("/.well-known/auth-configuration", 503)
        // The store is taken before launch, so an event recorded during the start is already in it
        // when the test reads it.
        val store = SalesforceAnalyticsManager.getUnauthenticatedInstance().eventStoreManager
        val activity = MainScreenHarness.launch().get()

        val message = activity.getString(R.string.splash_please_retry_label)
        val retryTitle = activity.getString(R.string.splash_retry_button_title)
        // The 10-second limit is shorter than the 20-second default.
        assertTrue(MainScreenHarness.pumpUntil(stepMs = 200, timeoutMs = 10_000) {
            MainScreenHarness.visibleTexts(activity.binding.coordinator).contains(message) &&
                shownWithText(activity.binding.coordinator, retryTitle)?.hasOnClickListeners() == true
        })
        assertEquals(Experience.Splash, activity.viewModel.experience.value)
        // Zero hits on /s/ show that a failed preload check stops the start before the connection
        // test.
        assertEquals(0, server.hits("/s/"))
        assertTrue(MainScreenHarness.pumpUntil { store.fetchAllEvents().any { it.name.contains("PreloadCheckFailed") } })

        // The server answers again; Retry goes on to the connection test and the site.
        server.fail("/.well-known/auth-configuration", 0)
        shownWithText(activity.binding.coordinator, retryTitle)!!.performClick()
        MainScreenHarness.startToContent(activity)
        // Hits on /s/ now show that Retry went past the preload check into the connection test.
        assertTrue(server.hits("/s/") > 0)
    }
}
