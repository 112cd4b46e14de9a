package com.obnerex.community.app

import android.app.Application
import android.os.Looper
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.stubserver.CommunityServer
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app core as the Application from the manifest joins it, against the community server
 * stand-in on a free port.
 */
abstract class AppCoreTest {

    companion object {
        lateinit var server: CommunityServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 takes a free port. The chosen port is published as a system property.
            server = CommunityServer.start(0)
            System.setProperty(CommunityServer.PORT_PROPERTY, server.port().toString())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Cleared so a later class does not pick up the port of a stopped server.
            System.clearProperty(CommunityServer.PORT_PROPERTY)
        }
    }

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [block] gives a value. */
    protected fun <T : Any> await(timeoutMs: Long = 15_000, block: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each round runs 50 ms of main-looper time before checking. The 15 s timeout is
            // measured in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            // A short real pause lets background threads make progress between rounds.
            Thread.sleep(20)
        }
    }

    /** Runs a suspending call off the main thread while the main looper keeps turning. */
    protected fun <T> background(block: suspend () -> T): T {
        val deferred = BackgroundScope.async { block() }
        // Completion is polled on the main thread so main-looper work the call depends on still
        // runs. The await below then returns at once.
        await { deferred.takeIf { it.isCompleted } }
        return runBlocking { deferred.await() }
    }

    /** The member signs in through the login screen, and the app's user is refreshed. */
    protected fun signIn() {
        com.obnerex.community.testing.signIn(app)
        // The account has to exist before the refresh reads it.
        await { GlobalServices.sdkManager.userAccountManager.currentUser }
        background { GlobalServices.userManager.refresh() }
    }
}
