package com.obnerex.community.bridge

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.activity.MainScreenHarness
import com.obnerex.community.navigation.NavStart
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * `_NativeBridge.invokeNative(name, json)` called as the page does, on a started app whose page has
 * loaded; the page hands the answer's then/catch the source of its own functions.
 */
@RunWith(RobolectricTestRunner::class)
class NativeBridgeTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = MainScreenHarness.startServer()
        @AfterClass @JvmStatic fun stopServer() = MainScreenHarness.stopServer()
    }

    /** The page has loaded and announced no navigation; the splash is gone. */
    private fun loaded(start: NavStart) = start.apply {
        pageFinished()
        internalBridge().webAppBootstrapDone(null)
        internalBridge().webAppPageLoadDone(false)
        pump { activity.viewModel.experience.value?.name == "SplashDismissed" }
    }

    /** Calls the action and returns the script the app runs in the page with the answer. */
    private fun invoke(start: NavStart, name: String, json: String): String {
        val bridge = shadowOf(start.engine).getJavascriptInterface("_NativeBridge") as BridgeJsInterface
        bridge.invokeNative(name, json).then("onDone").catch("onFailed")
        var answer: String? = null
        start.pump { shadowOf(start.engine).lastEvaluatedJavascript.takeIf { it.startsWith("(onDone)") || it.startsWith("(onFailed)") }?.also { answer = it } != null }
        return answer!!
    }

    private fun startedActivities() = generateSequence {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }.toList()

    @Test
    fun navigateToExternalUrlFollowsTheRoutingRules() {
        val start = loaded(NavStart().start())
        start.pump { start.activity.authConfig != null }
        startedActivities()
        // The sign-in page of the site's own login: the routing rules treat it as an SSO address.
        val sso = start.activity.authConfig!!.loginPageUrl + "?startURL=%2Fs%2F"
        assertEquals("(onDone)(\"kotlin.Unit\")", invoke(start, "navigateToExternalURL", """{"url": "$sso"}"""))
        start.pump { startedActivities().any { it.component?.className == CommunitiesLoginActivity::class.java.name } }

        invoke(start, "navigateToExternalURL", """{"url": "https://elsewhere.test/page"}""")
        var view: Intent? = null
        start.pump { view = startedActivities().firstOrNull { it.action == Intent.ACTION_VIEW }; view != null }
        assertEquals("https://elsewhere.test/page", view!!.dataString)
        start.controller.pause().stop().destroy()
    }

    @Test
    fun downloadFileHandsTheRecordToTheDownloadManager() {
        val start = loaded(NavStart().signedIn().start())
        invoke(start, "downloadFile", """{"recordId": "069000000000001AAA"}""")
        val downloads = shadowOf(start.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        start.pump { downloads.requestCount == 1 }
        start.controller.pause().stop().destroy()
    }

    @Test
    fun anUnknownActionRejectsThePromise() {
        val start = loaded(NavStart().start())
        assertEquals("""(onFailed)({"message":"No action \"flyAway\" found."})""", invoke(start, "flyAway", "{}"))
        start.controller.pause().stop().destroy()
    }
}
