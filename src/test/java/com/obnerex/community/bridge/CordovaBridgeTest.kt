/*
 * Calls the main screen web view's `_communityCordovaBridge` directly, as page script would.
 * authenticate answers "{}" and starts the login activity. For a signed-in user,
 * getAuthCredentials returns the SDK account's token and user id, and logoutCurrentUser clears
 * both the SDK user and the app's user. Each test destroys its activity at the end.
 */
package com.obnerex.community.bridge

import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.model.User
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.navigation.NavStart
import com.salesforce.androidsdk.app.SalesforceSDKManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** `_communityCordovaBridge` called as the page does. */
fun cordovaBridge(start: NavStart) =
    shadowOf(start.engine).getJavascriptInterface("_communityCordovaBridge") as OauthBridgeInterface

@RunWith(RobolectricTestRunner::class)
class CordovaAuthenticateTest : AppCoreTest() {
    @Test
    fun authenticateStartsLogin() {
        val start = NavStart().start().shown()
        assertEquals("{}", cordovaBridge(start).authenticate())
        // Each try drains the started-intent queue, so the login intent counts once it has been
        // started.
        start.pump { startedActivities().any { it.component?.className == CommunitiesLoginActivity::class.java.name } }
        start.controller.pause().stop().destroy()
    }
}

@RunWith(RobolectricTestRunner::class)
class CordovaCredentialsTest : AppCoreTest() {
    @Test
    fun theSignedInAccountsCredentialsAndLogout() {
        val start = NavStart().signedIn().start().shown()
        // Waits for the app's user manager to see the signed-in user before the SDK account is
        // read.
        start.pump { GlobalServices.userManager.user is User.LoggedIn }
        val account = SalesforceSDKManager.getInstance().userAccountManager.currentUser
        val credentials = JSONObject(cordovaBridge(start).getAuthCredentials())
        assertEquals(account.authToken, credentials.getString("accessToken"))
        assertEquals(account.userId, credentials.getString("userId"))

        cordovaBridge(start).logoutCurrentUser()
        // Both must be cleared: the SDK has no current user, and the app's user is back to Guest.
        start.pump { SalesforceSDKManager.getInstance().userAccountManager.currentUser == null && GlobalServices.userManager.user is User.Guest }
        start.controller.pause().stop().destroy()
    }
}
