/*
 * Follows a normal start: the splash shows first, then `startToContent` drives the stages until
 * the splash is dismissed. The test then checks that the preload check stored the auth
 * configuration and succeeded. It also checks that the first tab loaded the active site's URL and
 * that the content container, not the invalid WebKit one, is shown.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.AppCoreTest
import android.view.View
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.service.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class StartToSiteTest : AppCoreTest() {

    @Test
    fun startShowsTheSplashRunsTheStagesThenTheActiveSiteInTheTab() {
        val activity = MainScreenHarness.launch().get()
        assertEquals(Experience.Splash, activity.viewModel.experience.value)

        val engine = MainScreenHarness.startToContent(activity)

        // The preload check read the auth configuration from the site's server.
        assertNotNull(activity.viewModel.authConfig.value)
        assertEquals(true, activity.viewModel.isPreloadCheckSuccessful.value)
        val site = AppServices.sites.active.value!!
        // Comparing as URIs rather than strings checks that the tab loaded the same address as the
        // active site's URL.
        assertEquals(URI(site.url), URI(shadowOf(engine).lastLoadedUrl))
        assertEquals(View.VISIBLE, activity.binding.contentContainer.visibility)
        assertEquals(View.GONE, activity.binding.invalidWebkitContainer.visibility)
    }
}
