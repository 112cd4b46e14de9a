package com.obnerex.community.activity

import android.os.Looper
import com.obnerex.community.navigation.CommunityWebViewFragment
import com.obnerex.community.navigation.NativeNavigationManager
import com.obnerex.community.navigation.UiLoader
import com.obnerex.community.stubserver.CommunityServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The stand-in server, started before the application reads its facade, and a pump that runs the
 * main looper while the app's background work (HTTP, database) finishes on its own threads.
 */
object MainScreenHarness {
    lateinit var server: CommunityServer

    fun startServer() {
        server = CommunityServer.start(0)
        System.setProperty(CommunityServer.PORT_PROPERTY, server.port().toString())
    }

    /**
     * This host has no custom tabs browser: binding to one fails, as on a device without it.
     */
    fun noCustomTabsService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    fun stopServer() {
        server.stop()
    }

    /**
     * The first tab's fragment, which the UI loader makes (and starts loading) before any tab is
     * shown; null until then.
     */
    fun firstFragment(activity: CommunitiesWebviewActivity): CommunityWebViewFragment? {
        val field = NativeNavigationManager::class.java.getDeclaredField("uiLoader").apply { isAccessible = true }
        val loader = field.get(activity.nativeNavigationManager) as UiLoader
        return runCatching { loader.firstFragment }.getOrNull()
    }

    /** Runs the main looper (and its clock, by [stepMs] a turn) until [done] or [timeoutMs] of real time. */
    fun pumpUntil(timeoutMs: Long = 20_000, stepMs: Long = 0, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            else shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }
}
