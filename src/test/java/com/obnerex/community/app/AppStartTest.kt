/*
 * Checks that starting the app under Robolectric brings up CommunitiesApp from the manifest, makes
 * the local server's /s/ site the active one, leaves AllowBrowserLogin off and BiometricsV2 on,
 * and creates the "Push" notification channel.
 */
package com.obnerex.community.app

import android.app.Application
import android.app.NotificationManager
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.obnerex.community.service.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * App start: the Application from the manifest binds the facade, sites, flags and the push channel.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppCoreTest() {

    @Test
    fun appStartBindsFacadeSitesFlagsAndPushChannel() {
        assertTrue(app is CommunitiesApp)
        // takeIf turns any active site not on this server's port into null, so the wait lasts
        // until the server's site is active. For port 8080 the match text is ":8080/".
        val site = await { AppServices.sites.active.value?.takeIf { it.url.contains(":${server.port()}/") } }
        assertEquals("http://localhost:${server.port()}/s/", site.url)
        assertFalse(LibraryFeatureFlagsService.featureFlags.getValue("AllowBrowserLogin"))
        assertTrue(LibraryFeatureFlagsService.featureFlags.getValue("BiometricsV2"))
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("Push"))
    }
}
