package com.obnerex.community.ailtn

import com.obnerex.community.service.UserManager
import com.salesforce.androidsdk.analytics.store.EventStoreManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the stored AILTN events of the SDK's event store in batches keyed by a transaction id, so
 * the events of one batch can be deleted once the WebView has received them.
 */
class CommunityEventStoreManager(
    private val lazyUserManager: Lazy<UserManager>
) {
    /**
     * Event ids handed out per transaction id, kept until that batch is deleted or the store is
     * cleaned up.
     */
    private val sentEventIds = mutableMapOf<String, List<String>>()

    /**
     * Looked up on every use; the !! throws when the user manager has no analytics manager.
     */
    private val eventStore: EventStoreManager
        get() = lazyUserManager.value.retrieveAnalyticsManager()!!.analyticsManager.eventStoreManager

    /**
     * Returns null when the store holds no events.
     */
    @Synchronized
    fun buildAllEventsPayload(transactionId: String): JSONObject? {
        val events = eventStore.fetchAllEvents()
        if (events.isEmpty()) return null
        // A repeated transaction id replaces the ids recorded for its earlier batch.
        sentEventIds[transactionId] = events.map { it.eventId }
        return JSONObject().put("events", JSONArray(events.map { it.toJson() }))
    }

    @Synchronized
    fun deleteEvents(transactionId: String) {
        // An unknown or already deleted transaction id deletes nothing.
        sentEventIds.remove(transactionId)?.let { eventStore.deleteEvents(it) }
    }

    @Synchronized
    fun cleanupStore() {
        sentEventIds.clear()
        eventStore.deleteAllEvents()
    }
}
