/*
 * Checks that a 500 answer to the API access check logs the user out. A signed-in user starts the
 * main screen while the base sObject path fails. The test then plays a page load in the first tab
 * and pumps until the user manager reports logged out. Finally it confirms the path was requested
 * and no account is current.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.testing.signIn
import com.salesforce.androidsdk.rest.ApiVersionStrings
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashApiAccessFailTest : AppCoreTest() {

    @Test
    fun anApiAccessCheckAnsweringAServerErrorLogsTheUserOut() {
        MainScreenHarness.noCustomTabsService()
        signIn(RuntimeEnvironment.getApplication())
        // The server refuses the access check on the base sObject path with a 500.
        val accessPath = ApiVersionStrings.getBaseSObjectPath()
        server.fail(accessPath, 500)
        val activity = MainScreenHarness.launch().get()

        // No real WebView loads anything here, so the first tab's page load is played by hand once
        // a URL has been requested.
        assertTrue(MainScreenHarness.pumpUntil { MainScreenHarness.loadingWebView(activity) != null })
        MainScreenHarness.pageLoaded(MainScreenHarness.loadingWebView(activity)!!)

        assertTrue(MainScreenHarness.pumpUntil { GlobalServices.userManager.isLoggedIn.value == false })
        assertTrue(server.hits(accessPath) > 0)
        assertNull(GlobalServices.sdkManager.userAccountManager.currentUser)
    }
}
