/*
 * Calls `_NativeInternalBridge` as the page does and checks what goes back. The device attributes
 * returned hold every key of the SDK's device app attributes with equal values, plus
 * nativeLoadTime and connectionType. The client features are a fixed JSON string. The upload test
 * has the page receive the stored analytics events twice. After a failed upload the events stay in
 * the store. After a completed upload, named by the script's transaction id, the sent events are
 * deleted.
 */
package com.obnerex.community.ailtn

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.model.User
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.navigation.NavStart
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** `_NativeInternalBridge` called as the page does. */
@RunWith(RobolectricTestRunner::class)
class InternalBridgeTest : AppCoreTest() {
    @Test
    fun deviceAttributesAndClientFeatures() {
        val start = NavStart().signedIn().start().shown()
        start.pump { GlobalServices.userManager.user is User.LoggedIn }
        val attributes = JSONObject(start.internalBridge().deviceAttributes())
        val device = SalesforceAnalyticsManager.getDeviceAppAttributes().toJson()
        // Each SDK key is compared one by one, so extra keys on the bridge's side don't fail the
        // test.
        device.keys().forEach { assertEquals(it, device.get(it), attributes.get(it)) }
        assertTrue(attributes.has("nativeLoadTime") && attributes.has("connectionType"))
        assertEquals("""{"forceAppUpdate":{"enabled":true}}""", start.internalBridge().clientFeatures())
        start.controller.pause().stop().destroy()
    }
}

@RunWith(RobolectricTestRunner::class)
class AiltnUploadTest : AppCoreTest() {
    /** The page is sent the stored events; the transaction id and the ids of the events it was sent. */
    private fun sentToThePage(start: NavStart): Pair<String, List<String>> {
        // Page load done makes the app send its stored events by evaluating a sendAILTNData call.
        start.internalBridge().webAppPageLoadDone(true)
        var script = ""
        start.pump { shadowOf(start.engine).lastEvaluatedJavascript.also { script = it ?: "" }.startsWith("mycommunities.nativejsapi.sendAILTNData(") }
        // The script has the form sendAILTNData(<json>, '<transaction>'). The JSON is cut out
        // before the last ", '" and the transaction id after it, with the closing "')" dropped.
        val events = JSONObject(script.substringAfter("sendAILTNData(").substringBeforeLast(", '")).getJSONArray("events")
        return script.substringAfterLast(", '").removeSuffix("')") to (0 until events.length()).map { events.getJSONObject(it).getString("eventId") }
    }

    private fun storedIds() = GlobalServices.userManager.retrieveAnalyticsManager()!!.analyticsManager.eventStoreManager
        .fetchAllEvents().map { it.eventId }

    @Test
    fun storedEventsGoToThePageAndAreDeletedOnceUploaded() {
        val start = NavStart().start().shown()
        val (_, failed) = sentToThePage(start)
        assertTrue(failed.isNotEmpty())
        // After a failed upload nothing is deleted. The short sleep gives background work time
        // before checking that every failed id is still stored.
        start.internalBridge().ailtnUploadFailed("offline")
        start.idle()
        Thread.sleep(200)
        assertTrue(storedIds().containsAll(failed))

        val (transaction, sent) = sentToThePage(start)
        // Completing with the transaction id from the second send deletes exactly those events,
        // and the pump waits until none of them remain.
        start.internalBridge().ailtnUploadComplete(transaction)
        start.pump { storedIds().none { it in sent } }
        start.controller.pause().stop().destroy()
    }
}
