package com.obnerex.community.marker

import com.salesforce.androidsdk.analytics.model.InstrumentationEvent

/** Tracks the end marker data. */

sealed class End {
    /**
     * Marker carries the finished event; NotStarted is the result when no event can be produced.
     */
    data class Marker(val event: InstrumentationEvent) : End()
    object NotStarted : End()
}
