/*
 * Checks that starting with no network keeps the main screen on the splash and shows the offline
 * message with a Retry text. Connectivity is made inactive before launch, so the start sees it
 * from its first check. The test pumps, moving the clock 200 ms a turn, until both strings appear
 * under the coordinator.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.AppCoreTest
import android.net.ConnectivityManager
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.l10n.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashOfflineTest : AppCoreTest() {

    @Test
    fun offlineShowsTheOfflineBarWithRetry() {
        // The device has no network when the app starts.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Both settings are changed: the default network is inactive and there is no active
        // network info, so either way of asking reports offline.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = MainScreenHarness.launch().get()

        val offline = activity.getString(R.string.splash_device_offline)
        val retry = activity.getString(R.string.splash_retry_button_title)
        assertTrue(MainScreenHarness.pumpUntil(stepMs = 200) {
            MainScreenHarness.visibleTexts(activity.binding.coordinator).containsAll(listOf(offline, retry))
        })
        assertEquals(Experience.Splash, activity.viewModel.experience.value)
    }
}
