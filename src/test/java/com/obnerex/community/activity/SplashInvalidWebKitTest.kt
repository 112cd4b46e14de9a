/*
 * Starts the app on a device whose user agent names Chrome 83 and checks that the main screen
 * switches to the invalid WebKit experience. That screen's container is visible, its message
 * contains 83 as read from the user agent, and the content container is gone.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.AppCoreTest
import android.view.View
import com.obnerex.community.activity.model.Experience
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashInvalidWebKitTest : AppCoreTest() {

    @Test
    fun aWebKitBelow84ShowsTheInvalidWebKitScreen() {
        val activity = MainScreenHarness.launch(chromeMajor = 83).get()

        assertTrue(MainScreenHarness.pumpUntil { activity.viewModel.experience.value == Experience.InvalidWebkit })
        assertEquals(View.VISIBLE, activity.binding.invalidWebkitContainer.visibility)
        assertTrue(activity.binding.invalidWebkitMessage.text.contains("83"))
        assertEquals(View.GONE, activity.binding.contentContainer.visibility)
    }
}
