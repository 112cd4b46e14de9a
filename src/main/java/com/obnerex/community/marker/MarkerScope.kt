package com.obnerex.community.marker

import com.salesforce.androidsdk.analytics.model.InstrumentationEvent
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

interface MarkerScope<M: Enum<M>> : Metadata {

    /**
     * Start marking.
     *
     * @param mode if Always, marker will always restart. If IfNotStarted, will do nothing if already started.
     */
    fun start(marker: M, offset: Long = 0, mode: StartMode = StartMode.Always, block: (InstrumentationEventBuilder.() -> Unit)? = null)

    fun isStarted(marker: M): Boolean

    /**
     * Complete a mark for this type.
     */
    fun end(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)

    /**
     * Records the marker with error status.
     */
    fun markError(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)

    fun mark(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)

    /**
     * isSuccess picks between a plain mark and an error mark.
     */
    fun mark(marker: M, isSuccess: Boolean, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)

    /**
     * Meant for markers that may never have been started.
     */
    fun tryEnd(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)
    fun endWarn(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)
    fun endError(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)
    fun markWarn(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null, onComplete: ((InstrumentationEvent) -> Unit)? = null)

    fun getMarkerManager(): MarkerManager<M>
}
