/*
 * Checks that a global marker writes an event to the unauthenticated analytics store when it ends.
 * The event carries the attributes set at its end and an end time no earlier than its start time.
 * The store is emptied first, so the event found can only come from this marker.
 */
package com.obnerex.community.app

import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.setAttributes
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Analytics markers: a GlobalMarkerScope start/end lands in the SDK stand-in's event store.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsMarkersTest : AppCoreTest() {

    @Test
    fun aGlobalMarkerWritesItsEventToTheEventStore() {
        val store = SalesforceAnalyticsManager.getUnauthenticatedInstance().eventStoreManager
        store.deleteAllEvents()
        GlobalServices.markerScope.start(GlobalMarker.AuthConfigRequest)
        GlobalServices.markerScope.end(GlobalMarker.AuthConfigRequest) { setAttributes("checked" to true) }
        // The write may finish after `end` returns, so the store is polled until an event whose
        // name contains AuthConfigRequest appears.
        val event = await { store.fetchAllEvents().firstOrNull { it.name.contains("AuthConfigRequest") } }
        assertTrue(event.attributes.getBoolean("checked"))
        assertTrue(event.endTime >= event.startTime)
    }
}
