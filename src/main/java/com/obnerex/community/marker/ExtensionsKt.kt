package com.obnerex.community.marker

import com.salesforce.androidsdk.analytics.model.InstrumentationEvent
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import org.json.JSONObject

/**
 * These are a series of extensions that can be used on the [InstrumentationEventBuilder]
 * when ending the marker to add extra attributes that are information about the event.
 *
 * When adding attributes be sure to use common names.
 * For example, if you need `category` then add one for all markers for consistent querying.
 *
 * If you need to specify which tab in an event then use the [setTab] extension but
 * do not create it in the [InstrumentationEventBuilder] scope, not all events are tab events.
 *
 */

fun InstrumentationEventBuilder.setAttributes(vararg pairs: Pair<String, Any>) =
    attributes(JSONObject(mapOf(*pairs))).let { this }

fun InstrumentationEventBuilder.setAttributes(map: Map<String, Any>) =
    attributes(JSONObject(map)).let { this }

@Suppress("unused")
fun InstrumentationEventBuilder.setPage(vararg pairs: Pair<String, Any>) =
    page(JSONObject(mapOf(*pairs))).let { this }

fun InstrumentationEventBuilder.setPage(map: Map<String, Any>) =
    page(JSONObject(map)).let { this }

/**
 * A positive offset backdates the start. For example, offset 500 sets the start 500 ms before now.
 */
fun InstrumentationEventBuilder.startNow(offset: Long = 0) =
    startTime(System.currentTimeMillis() - offset)

fun InstrumentationEventBuilder.endNow() = endTime(System.currentTimeMillis())

/**
 * One clock reading is used for both ends, so the event's duration is exactly 0.
 */
fun InstrumentationEventBuilder.startAndEndNow() =
    System.currentTimeMillis().let { now ->
        startTime(now)
        endTime(now)
    }

/**
 * This is in milliseconds when both times come from the currentTimeMillis helpers in this file.
 */
val InstrumentationEvent.duration get() = endTime - startTime

/** This function handles any name changes on the existing markers. */
fun GlobalMarker.mapMarkerNameToEventSource(): String {
    // These markers report hyphenated names. Renaming their entries requires updating this
    // mapping, or the reported source changes.
    return when (this) {
        GlobalMarker.ForceUpgradePopup -> "ForceUpgrade-Popup"
        GlobalMarker.ForceUpgradePopupAccept -> "ForceUpgrade-Popup-Accept"
        GlobalMarker.ForceUpgradePopupCancel -> "ForceUpgrade-Popup-Cancel"
        else -> toString() // in this case it does match
    }
}
