/*
 * Checks that LoginErrorManager reports an error only when the login screen loads the community's
 * start page itself. A topic page and an authorize URL under the same host raise nothing. /s/ with
 * a query does raise the error. `onReset` clears it, and a manager whose community URL is null
 * never reports one.
 */
package com.obnerex.community.activity.login

import android.app.Application
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginErrorManagerTest {

    /**
     * Waits 200 ms for the error flow's first value, so "no error" reads as null instead of
     * hanging.
     */
    private fun LoginErrorManager.error() = runBlocking { withTimeoutOrNull(200) { onError().first() } }

    @Test
    fun onlyTheCommunityStartPageInsideLoginIsAnErrorUntilTheNextPageLoad() {
        val manager = LoginErrorManager(MutableStateFlow(URI("https://c.example.com/s/")))

        manager.onLoadUrl("https://c.example.com/s/topic/0TO0z000000xpdbGAA")
        manager.onLoadUrl("https://c.example.com/services/oauth2/authorize?client_id=x")
        assertNull(manager.error())

        // The query string does not stop this URL from counting as the start page /s/.
        manager.onLoadUrl("https://c.example.com/s/?t=1")
        assertEquals(LoginErrorState.CommunityLoadedInLoginActivity, manager.error())

        manager.onReset()
        assertNull(manager.error())
        // With no community URL, even the bare start page is no error.
        assertNull(LoginErrorManager(MutableStateFlow(null)).apply { onLoadUrl("https://c.example.com/s/") }.error())
    }
}
