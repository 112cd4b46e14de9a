/*
 * Calls `_NativeBridge.invokeNative` as page script would and checks the script the app evaluates
 * in answer. navigateToExternalURL sends the site's login page to the login activity and another
 * address to an ACTION_VIEW intent. An unknown action is rejected with a message, and downloadFile
 * for a signed-in user queues one DownloadManager request.
 */
package com.obnerex.community.bridge

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.navigation.NavStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Calls `_NativeBridge.invokeNative(name, json)` as the page does, handing the answer's then/catch
 * the source of its own functions, and returns the script the app runs in the page with the answer.
 */
fun invokeNative(start: NavStart, name: String, json: String): String {
    val bridge = shadowOf(start.engine).getJavascriptInterface("_NativeBridge") as BridgeJsInterface
    bridge.invokeNative(name, json).then("onDone_$name").catch("onFailed_$name")
    var answer = ""
    // Polls the engine's last evaluated script until it starts with either wrapped name, keeping
    // it in answer; a null script reads as empty.
    start.pump { shadowOf(start.engine).lastEvaluatedJavascript.also { answer = it ?: "" }.let { it.startsWith("(onDone_$name)") || it.startsWith("(onFailed_$name)") } }
    // Strips the action suffix, so for flyAway the script (onFailed_flyAway)({...}) becomes
    // (onFailed)({...}).
    return answer.replace("_$name", "")
}

/**
 * nextStartedActivity removes each intent it returns, so every call drains the queue and holds
 * only intents started since the last call.
 */
fun startedActivities() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

@RunWith(RobolectricTestRunner::class)
class NativeBridgeTest : AppCoreTest() {
    @Test
    fun navigateToExternalUrlFollowsTheRoutingRulesAndAnUnknownActionIsRejected() {
        val start = NavStart().start().shown()
        start.pump { start.activity.authConfig != null }
        // Drains the intents started while the screen came up, so later checks see only those
        // started through the bridge.
        startedActivities()
        // The sign-in page of the site's own login: the routing rules treat it as an SSO address.
        val sso = start.activity.authConfig!!.loginPageUrl + "?startURL=%2Fs%2F"
        // The success answer carries the string form of Kotlin's Unit.
        assertEquals("(onDone)(\"kotlin.Unit\")", invokeNative(start, "navigateToExternalURL", """{"url": "$sso"}"""))
        start.pump { startedActivities().any { it.component?.className == CommunitiesLoginActivity::class.java.name } }

        invokeNative(start, "navigateToExternalURL", """{"url": "https://elsewhere.test/page"}""")
        var view: Intent? = null
        start.pump { view = startedActivities().firstOrNull { it.action == Intent.ACTION_VIEW }; view != null }
        assertEquals("https://elsewhere.test/page", view!!.dataString)

        assertEquals("""(onFailed)({"message":"No action \"flyAway\" found."})""", invokeNative(start, "flyAway", "{}"))
        start.controller.pause().stop().destroy()
    }
}

@RunWith(RobolectricTestRunner::class)
class DownloadFileBridgeTest : AppCoreTest() {
    @Test
    fun downloadFileHandsTheRecordToTheDownloadManager() {
        val start = NavStart().signedIn().start().shown()
        invokeNative(start, "downloadFile", """{"recordId": "069000000000001AAA"}""")
        val downloads = shadowOf(start.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one queued request is expected.
        start.pump { downloads.requestCount == 1 }
        start.controller.pause().stop().destroy()
    }
}
