/*
 * A contract for a store that keys InstrumentationEventBuilders by enum markers. It lets callers
 * check, read, set and remove a builder, create a new one for a marker, and reach the
 * AnalyticsManager.
 */
package com.obnerex.community.marker

import com.salesforce.androidsdk.analytics.manager.AnalyticsManager
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

interface MarkerManager<M : Enum<M>> {

    operator fun contains(marker: Enum<M>): Boolean
    operator fun get(marker: M): InstrumentationEventBuilder?


    operator fun set(marker: M, eventBuilder: InstrumentationEventBuilder)

    fun remove(marker: M)

    fun createEvent(metadata: Enum<M>): InstrumentationEventBuilder

    fun retrieveAnalyticsManager(): AnalyticsManager

    /**
     * Monitor of all marks of this type.
     */
    val markers: Map<M, InstrumentationEventBuilder>
}
