/*
 * Extensions that give an InstrumentationEventBuilder a JSON attributes object. Every path goes
 * through buildEventAttributesObj, which merges a caller map, the non-null AiltnEventAttributes
 * fields and the active site's community type. Building blocks the calling thread until an active
 * site is available.
 */
package com.obnerex.community.marker

import com.obnerex.community.ailtn.AiltnEventAttributes
import com.obnerex.community.ailtn.buildNetworkLogEventAttr
import com.obnerex.community.service.PlayPubServices
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The attributes object is built with default network log fields, then reason is added to it.
 */
fun InstrumentationEventBuilder.setErrorReason(reason: String) {
    attributes(buildEventAttributesObj(buildNetworkLogEventAttr()).apply { put("reason", reason) })
}

fun InstrumentationEventBuilder.setErrorReason(throwable: Throwable) {
    // A Throwable with no message falls back to its simple class name, so IllegalStateException()
    // gives "IllegalStateException"; an anonymous class has no simple name and gives the text
    // "null".
    setErrorReason(throwable.message ?: throwable::class.simpleName.toString())
}

fun InstrumentationEventBuilder.setEventAttributes(
    event: AiltnEventAttributes,
    attributes: Map<String, Any>? = null
) {
    val obj = buildEventAttributesObj(event, attributes)
    attributes(obj)
}

fun buildEventAttributesObj(
    event: AiltnEventAttributes,
    attributes: Map<String, Any>? = null
): JSONObject {
    return JSONObject().apply {
        // The fields are filled before the object is returned.
        runBlocking {
            // Caller entries go in first, so any later put with the same key replaces them; for
            // example, a map entry "communityType" is overwritten by the site value.
            attributes?.forEach { put(it.key, it.value) }

            // Null event fields are skipped, so their keys are absent rather than JSON null.
            event.isUserLoggedIn?.let { put("isUserLoggedIn", it) }
            event.errorReason?.let { put("errorReason", it) }
            event.errorCode?.let { put("errorCode", it) }
            event.networkSpeed?.let { put("networkSpeed", it) }
            event.networkStatus?.let { put("networkStatus", it) }

            // Waits for the first non-null active site; if none is ever emitted, this call never
            // returns.
            val site = PlayPubServices.sites.active.filterNotNull().first()

            put("communityType", site.communityType)
            // Always written as false here.
            put("redirectedToLogin", false)
        }
    }
}
