/*
 * Turns Nimbus plugin log calls and task timings into analytics instrumentation events and saves
 * them in the analytics manager's event store. log drops messages below the current level, wraps
 * the rest in a marker, builds an error-schema event and stores it on an IO coroutine.
 * nimbusTaskStarted keeps a timed marker in a shared map; nimbusTaskEnded removes that marker,
 * stops it with the task results and stores an interaction-schema event. An end call with no
 * matching start stores nothing, and while analyticsManager is null, log and nimbusTaskEnded do
 * nothing.
 */
package com.salesforce.nimbus.instrumentation

import android.content.Context
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import com.salesforce.androidsdk.analytics.model.InstrumentationEvent
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import com.salesforce.nimbus.platform.NimbusLogLevel
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.platform.NimbusPluginFailure
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject

class NimbusAILTNLogger (
    private val context: Context,
    analyticsManager: SalesforceAnalyticsManager?,
    level: NimbusLogLevel = NimbusLogLevel.INFO
) : NimbusLogger {

    override var currentLogLevel: NimbusLogLevel = level
    /**
     * Public and mutable so the manager can be set or replaced after construction; null turns off
     * event storing.
     */
    var analyticsManager: SalesforceAnalyticsManager? = analyticsManager

    /**
     * Shared between the start and end calls and keyed by generateAILTNActivityId, so both calls
     * must pass the same plugin id, version and task name to meet.
     */
    private val markers = ConcurrentHashMap<String, NimbusAILTNMarker>()

    override fun log(
        pluginId: String,
        pluginVersion: String,
        taskName: String,
        message: String,
        level: NimbusLogLevel
    ) {
        analyticsManager?.let { analyticsManager ->
            if (currentLogLevel.value >= level.value) {
                // Prefixes the text with the level description and a hyphen so the level stays
                // visible inside the stored message attribute.
                val message = "${level.description}-${message}"
                // Log markers are never started or stopped, so their start and end times stay 0.
                val marker = NimbusAILTNMarker(pluginId, pluginVersion, taskName, message)
                val nimbusMessage = createAILTNLogMessage(level, marker, analyticsManager)
                // Storing runs on the IO dispatcher so the caller is not blocked; the Deferred is
                // not awaited, so storage errors never reach the caller.
                CoroutineScope(Dispatchers.IO).async {
                    analyticsManager.eventStoreManager.storeEvent(nimbusMessage)
                }
            }
        }
    }

    override fun nimbusTaskStarted(pluginId: String, pluginVersion: String, taskName: String) {
        // A second start with the same plugin id, version and task name replaces the earlier
        // marker, so only the latest start is timed.
        val activityId = generateAILTNActivityId(pluginId, pluginVersion, taskName)
        val marker = NimbusAILTNMarker(pluginId = pluginId, pluginVersion = pluginVersion, taskName = taskName)
        marker.start()
        markers[activityId] = marker
    }

    override fun nimbusTaskEnded(
        pluginId: String,
        pluginVersion: String,
        taskName: String,
        taskResults: HashMap<String, Any>?,
        failure: NimbusPluginFailure?
    ) {
        analyticsManager?.let { analyticsManager ->
            val activityId = generateAILTNActivityId(pluginId, pluginVersion, taskName)
            // Removing the marker here means each start yields at most one stored event, even if
            // the end is reported twice.
            markers.remove(activityId)?.let { marker ->
                marker.stop(taskResults, failure)
                val nimbusMessage = createAILTNActivityMessage(marker, analyticsManager)
                CoroutineScope(Dispatchers.IO).async {
                    analyticsManager.eventStoreManager.storeEvent(nimbusMessage)
                }
            }
        }
    }

    private fun generateAILTNActivityId(pluginId: String, pluginVersion: String, taskName: String): String {
        return "${pluginId}_${pluginVersion}_${taskName}"
    }

    private fun createAILTNLogMessage(
        logLevel: NimbusLogLevel,
        marker: NimbusAILTNMarker,
        analyticsManager: SalesforceAnalyticsManager
    ): InstrumentationEvent? {
        val instrumentationEventBuilder =
            InstrumentationEventBuilder.getInstance(analyticsManager.analyticsManager, context)
        instrumentationEventBuilder.name(marker.name)
        // Every log entry uses the error schema and event type, whatever its level; only errorType
        // below follows the level.
        instrumentationEventBuilder.schemaType(InstrumentationEvent.SchemaType.LightningError)
        instrumentationEventBuilder.eventType(InstrumentationEvent.EventType.error)
        // ERROR maps to error and WARNING to warn; every other level, including debug-style ones,
        // is recorded as info.
        when (logLevel) {
            NimbusLogLevel.ERROR -> {
                instrumentationEventBuilder.errorType(InstrumentationEvent.ErrorType.error)
            }

            NimbusLogLevel.WARNING -> {
                instrumentationEventBuilder.errorType(InstrumentationEvent.ErrorType.warn)
            }

            else -> {
                instrumentationEventBuilder.errorType(InstrumentationEvent.ErrorType.info)
            }
        }
        instrumentationEventBuilder.startTime(marker.startTime)
        instrumentationEventBuilder.endTime(marker.endTime)
        // Copies the marker attributes into a JSON object when the event is built.
        instrumentationEventBuilder.attributes(JSONObject(marker.attributes.toMap()))
        instrumentationEventBuilder.page(JSONObject(mapOf("context" to "native")))
        // Build failures give null instead of throwing, so a bad event never breaks the plugin
        // call that logged it.
        return try {
            instrumentationEventBuilder.buildEvent()
        } catch (ex: Exception) {
            null
        }
    }

    private fun createAILTNActivityMessage(
        marker: NimbusAILTNMarker,
        analyticsManager: SalesforceAnalyticsManager
    ): InstrumentationEvent? {
        val instrumentationEventBuilder =
            InstrumentationEventBuilder.getInstance(analyticsManager.analyticsManager, context)
        instrumentationEventBuilder.name(marker.name)
        // Task timings are recorded as user interaction events rather than errors.
        instrumentationEventBuilder.schemaType(InstrumentationEvent.SchemaType.LightningInteraction)
        instrumentationEventBuilder.eventType(InstrumentationEvent.EventType.user)
        instrumentationEventBuilder.startTime(marker.startTime)
        instrumentationEventBuilder.endTime(marker.endTime)
        instrumentationEventBuilder.attributes(JSONObject(marker.attributes.toMap()))
        instrumentationEventBuilder.page(JSONObject(mapOf("context" to "native")))
        return try {
            instrumentationEventBuilder.buildEvent()
        } catch (ex: Exception) {
            null
        }
    }
}
