package com.obnerex.community.marker

import com.salesforce.androidsdk.analytics.model.InstrumentationEvent
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

/**
 * Declares how enum markers of type M move through their life. start opens a marker, taking an
 * offset and a StartMode, and isStarted checks one. Several calls finish it: end, tryEnd, endWarn,
 * endError, mark, markWarn and markError. Each of these takes an optional block that configures
 * the InstrumentationEventBuilder, and an optional onComplete that receives the
 * InstrumentationEvent. Builders are reached through markerManager, and the interface also carries
 * Metadata.
 */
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
    fun end(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)

    /**
     * The two-lambda forms declare no default values, so a call must pass both arguments, even if
     * as null.
     */
    fun markError(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)

    fun mark(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)

    fun mark(marker: M, isSuccess: Boolean, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)

    fun tryEnd(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)
    fun endWarn(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)
    fun endError(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)
    fun markWarn(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?)

    /**
     * Must be a MarkerManager for the same M, so markers here and in the manager share one key
     * type.
     */
    val markerManager: MarkerManager<M>

    /**
     * Without onComplete; a lambda written after the call is then the event block.
     */
    fun end(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null) = end(marker, block, null)
    /**
     * Each overload from here on passes null for onComplete. Because block also defaults to null,
     * a call such as markError(marker) needs no lambdas.
     */
    fun markError(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null) = markError(marker, block, null)
    fun mark(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null) = mark(marker, block, null)
    fun tryEnd(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null) = tryEnd(marker, block, null)
    fun endWarn(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null) = endWarn(marker, block, null)
    fun endError(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null) = endError(marker, block, null)
    fun markWarn(marker: M, block: (InstrumentationEventBuilder.() -> Unit)? = null) = markWarn(marker, block, null)
    /**
     * The Boolean in second place keeps this overload apart from mark(marker, block).
     */
    fun mark(marker: M, isSuccess: Boolean, block: (InstrumentationEventBuilder.() -> Unit)? = null) = mark(marker, isSuccess, block, null)
}
