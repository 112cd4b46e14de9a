package com.obnerex.community.app

import android.webkit.CookieManager
import android.webkit.WebView
import com.obnerex.community.model.AuthState
import com.obnerex.community.model.User
import com.salesforce.androidsdk.accounts.UserAccount
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in state through the stand-in server: login, the 401 cookie refresh and logout.
 */
@RunWith(RobolectricTestRunner::class)
class SignInStateTest : AppCoreTest() {

    @Test
    fun signInMakesTheUserLoggedInAndLogoutClearsTheSession() {
        // After this, the user manager holds a LoggedIn user.
        signIn()
        val user = GlobalServices.userManager.user as User.LoggedIn
        val account = UserAccount(user.bundle)
        assertEquals(AuthState.IsLoggedIn, GlobalServices.userManager.authState)
        assertNotNull(account.communityId)
        // The community URL comes from the server on the port used by this class.
        assertTrue(account.communityUrl.startsWith("http://localhost:${server.port()}/"))

        // A 401 in a page: the first refresh renews the token at the server, the next one goes
        // through frontdoor.jsp, whose session cookies land in the WebView's store.
        val tokenBefore = account.authToken
        background { GlobalServices.cookieSetAndBroadcast.get(app) }
        // A new token object has been stored for the current user.
        assertNotSame(tokenBefore, GlobalServices.sdkManager.userAccountManager.currentUser.authToken)
        background { GlobalServices.userManager.setCookies(com.obnerex.community.marker.SessionRefreshCause.SessionRefreshFrom401Error) }
        // The app sets its session cookies as secure ones, so they are read back for https.
        val secureUrl = account.communityUrl.replaceFirst("http:", "https:")
        assertTrue(CookieManager.getInstance().getCookie(secureUrl).orEmpty().contains("sid="))

        // Logging out returns the user to Guest and removes the session cookies.
        background { GlobalServices.userManager.logout(null, false) }
        assertEquals(User.Guest, GlobalServices.userManager.user)
        assertEquals(AuthState.NotLoggedIn, GlobalServices.userManager.authState)
        // Read with the same https URL as above, so the secure cookies would show if any were
        // left.
        assertTrue(CookieManager.getInstance().getCookie(secureUrl).isNullOrEmpty())
    }
}
