/*
 * Runs pushes through the app's receiver and checks the results. A message without content posts
 * nothing, while a content message posts a notification on the Push channel. Its intent opens the
 * main activity at the deep link, and opening it marks the notification read on the server. Every
 * push, posted or not, broadcasts one bell refresh, which the counts track. A payload with a page
 * reference is also followed into the main activity, which passes the reference to the page's
 * navigateTo call once the page reports it has loaded.
 */
package com.obnerex.community.push

import android.app.NotificationManager
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.MAIN_ACTIVITY_CLASS
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.activity.MainScreenHarness
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push from the app's start: the SDK stand-in hands the message to the app's receiver, which
 * posts a notification that opens the deep link and is marked read on the server when opened.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobTest : AppCoreTest() {

    /**
     * Counts bell-refresh broadcasts so far; each push adds one.
     */
    private fun bellRefreshes() =
        shadowOf(app).broadcastIntents.count { it.action == "com.salesforce.REFRESH_NOTIFICATION_BELL" }

    /**
     * Reads the notification record straight from the server with the current user's token, so the
     * read flag reflects the server's state and not the app's.
     */
    private fun serverNotification(id: String): JSONObject {
        val user = GlobalServices.sdkManager.userAccountManager.currentUser
        val connection = URL("${user.instanceServer}/services/data/v59.0/connect/notifications/$id")
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer ${user.authToken}")
        return JSONObject(connection.inputStream.reader().readText())
    }

    @Test
    fun pushPostsANotificationWithThumbnailThatOpensTheLinkAndIsMarkedReadOrIsIgnored() {
        signIn()
        // User data is refreshed off the main thread before any push arrives.
        background { GlobalServices.userManager.refresh() }
        val receiver = GlobalServices.sdkManager.pushNotificationReceiver
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Not ours: no notification, only the bell refresh.
        receiver.onPushMessageReceived(mutableMapOf("message" to "hello"))
        // await polls until the block returns non-null, here until exactly one refresh is counted.
        await { bellRefreshes().takeIf { it == 1 } }
        assertEquals(0, notifications.allNotifications.size)

        // The content value is JSON with an sfdc object holding the alert text, the ids and the
        // notification id later marked read.
        val content = """{"sfdc": {"oid": "00D000000000001", "uid": "005000000000001AAA",
            "sid": "0D5000000000001", "alertTitle": "New answer", "alertBody": "Pat answered.",
            "timestamp": 1714730000000, "nid": "0Ml000000000002AAA", "notifType": "new_answer"}}"""
        receiver.onPushMessageReceived(mutableMapOf("content" to content))
        val notification = await { notifications.allNotifications.firstOrNull() }
        // This push adds a second bell refresh, as the first one did.
        await { bellRefreshes().takeIf { it == 2 } }

        assertEquals("Push", notification.channelId)
        assertEquals("New answer", notification.extras.getString("android.title"))
        // A large icon is present, which is the thumbnail.
        assertNotNull(notification.getLargeIcon())
        // savedIntent is the intent inside the notification's PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MAIN_ACTIVITY_CLASS.name, intent.component!!.className)
        // The link is built from the sid as a /detail/ path.
        assertTrue(intent.dataString, intent.dataString!!.contains("/detail/0D5000000000001"))

        // Opening it: the main activity marks the notification of its intent read.
        assertEquals(false, serverNotification("0Ml000000000002AAA").getBoolean("read"))
        // Marking read goes over the network, so it runs off the main thread.
        background { intent.markNotificationAsRead(app) }
        assertEquals(true, serverNotification("0Ml000000000002AAA").getBoolean("read"))
    }

    @Test
    fun aNotificationWithAPageReferenceOpensItInTheMainActivity() {
        val pageRef = """{"type":"standard__recordPage","attributes":{"recordId":"0D5000000000001"}}"""
        val payload = JSONObject(mapOf("oid" to "00D000000000001", "uid" to "005000000000001AAA",
            "sid" to "0D5000000000001", "alertTitle" to "Mentioned", "alertBody" to "Pat mentioned you.",
            "timestamp" to 1714730000000, "notifType" to "mention", "targetPageRef" to pageRef))
        // The same sfdc wrapper inside a content string, built with JSONObject instead of a
        // literal.
        GlobalServices.sdkManager.pushNotificationReceiver
            .onPushMessageReceived(mutableMapOf("content" to JSONObject().put("sfdc", payload).toString()))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val intent = shadowOf(await { notifications.allNotifications.firstOrNull() }.contentIntent).savedIntent

        // These set up the Custom Tabs and WebView environment the main activity checks before it
        // loads its page.
        MainScreenHarness.noCustomTabsService()
        MainScreenHarness.deviceWebView(chromeMajor = 120)
        // Built with the notification's intent, as if the user tapped it.
        val activity = Robolectric.buildActivity(MAIN_ACTIVITY_CLASS, intent).setup().get()
        val engine = await { MainScreenHarness.loadingWebView(activity) }
        // The start and finish callbacks are called by hand, so the activity sees its page load.
        shadowOf(engine).webViewClient.run { onPageStarted(engine, engine.url, null); onPageFinished(engine, engine.url) }
        // The activity registers this bridge on the WebView, and the page's readiness calls go
        // through it.
        val bridge = shadowOf(engine).getJavascriptInterface("_NativeInternalBridge") as InternalBridgeJsInterface
        // The page reports it is ready (again after the app reloads the start page to open the record).
        val script = await {
            bridge.webAppBootstrapDone(null)
            bridge.webAppPageLoadDone(false)
            shadowOf(engine).lastEvaluatedJavascript?.takeIf { it.contains("navigateTo") }
        }
        // The page reference reaches navigateTo unchanged as its argument.
        assertEquals("mycommunities.nativejsapi.navigateTo($pageRef)", script)
        activity.finish()
    }
}
