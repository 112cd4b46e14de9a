/*
 * Records timed and instant instrumentation events for enum markers. start stores a builder,
 * stamped with its start time, in the manager's map. end, endWarn, endError and tryEnd take that
 * builder out, set its end time and error type, and hand it to the private end. The private end
 * attaches the session id, builds the event, stores it, logs it and calls onComplete on
 * BackgroundScope. The mark variants create and finish an event in a single step and never touch
 * the map, so they do not affect isStarted.
 */
package com.obnerex.community.marker

import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.PlayPubLoggerService
import com.obnerex.community.service.SessionManager
import com.salesforce.androidsdk.analytics.model.InstrumentationEvent
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import kotlinx.coroutines.launch

open class CommunitiesMarkerScope<M: Enum<M>>(override val markerManager: CommunitiesMarkerManager<M>, override val markerType: MarkerType = MarkerType.Performance, internal val sessionManager: Lazy<SessionManager>): MarkerScope<M> {

    override fun mark(
        marker: M,
        block: (InstrumentationEventBuilder.() -> Unit)?,
        onComplete: ((InstrumentationEvent) -> Unit)?
    ) {
        markErrorType(marker, InstrumentationEvent.ErrorType.info, block, onComplete)
    }

    override fun markWarn(
        marker: M,
        block: (InstrumentationEventBuilder.() -> Unit)?,
        onComplete: ((InstrumentationEvent) -> Unit)?
    ) {
        markErrorType(marker, InstrumentationEvent.ErrorType.warn, block, onComplete)
    }

    override fun markError(
        marker: M,
        block: (InstrumentationEventBuilder.() -> Unit)?,
        onComplete: ((InstrumentationEvent) -> Unit)?
    ) {
        markErrorType(marker, InstrumentationEvent.ErrorType.error, block, onComplete)
    }

    override fun mark(
        marker: M,
        isSuccess: Boolean,
        block: (InstrumentationEventBuilder.() -> Unit)?,
        onComplete: ((InstrumentationEvent) -> Unit)?
    ) {
        // When isSuccess is false the event is recorded with the error type; when it is true it
        // gets info.
        markErrorType(
            marker,
            if (isSuccess) InstrumentationEvent.ErrorType.info else InstrumentationEvent.ErrorType.error,
            block,
            onComplete
        )
    }

    override fun isStarted(marker: M): Boolean {
        return markerManager.contains(marker)
    }

    override fun start(marker: M, offset: Long, mode: StartMode, block: (InstrumentationEventBuilder.() -> Unit)?) {
        PlayPubLoggerService.logger.i("Starting marker ${(marker as Enum<*>).name}")
        // Without StartMode.Always a second start of a running marker is ignored and keeps the
        // first start time. With Always the stored builder is replaced and its start time is lost.
        if (!markerManager.markers.containsKey(marker) || mode == StartMode.Always) {
            val builder = markerManager.createEvent(marker)
            builder.name((marker as Enum<*>).name)
            builder.startNow(offset)
            if (block != null) {
                (builder as InstrumentationEventBuilder).block()
            }
            // Writing to the map directly has the same effect as markerManager.set.
            markerManager.markers[marker] = builder
        }
    }

    override fun tryEnd(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?) {
        val builder = markerManager.get(marker)
        if (builder == null) {
            // With no stored builder nothing is recorded, and onComplete is not called.
            End.NotStarted
        } else {
            try {
                // Errors thrown by block are caught and turn the event into an error; the marker
                // is then removed from the map, so it can be started again.
                builder.errorType(InstrumentationEvent.ErrorType.info)
                if (block != null) {
                    (builder as InstrumentationEventBuilder).block()
                }
            } catch (throwable: Throwable) {
                // A throw replaces info with error. The rest of block is skipped, but the event is
                // still ended and stored.
                builder.errorType(InstrumentationEvent.ErrorType.error)
            }
            // Here block runs before endNow, so its running time falls inside the duration, unlike
            // endErrorType.
            builder.endNow()
            markerManager.remove(marker)
            end(builder, onComplete)
        }
    }

    override fun end(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?) {
        endErrorType(marker, InstrumentationEvent.ErrorType.info, block, onComplete)
    }

    override fun endWarn(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?) {
        endErrorType(marker, InstrumentationEvent.ErrorType.warn, block, onComplete)
    }

    override fun endError(marker: M, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?) {
        endErrorType(marker, InstrumentationEvent.ErrorType.error, block, onComplete)
    }

    private fun endErrorType(marker: M, errorType: InstrumentationEvent.ErrorType, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?){
        val builder = markerManager.get(marker)
        if (builder == null) {
            End.NotStarted
        } else {
            PlayPubLoggerService.logger.i("Ending marker ${(marker as Enum<*>).name}")
            // endNow runs before block, and errorType is set before block, so block can still
            // override the error type. If block throws, the remove and end calls are skipped and
            // the marker stays started.
            builder.endNow()
            builder.errorType(errorType)
            if (block != null) {
                (builder as InstrumentationEventBuilder).block()
            }
            markerManager.remove(marker)
            end(builder, onComplete)
        }
    }

    private fun end(eventBuilder: InstrumentationEventBuilder, onComplete: ((InstrumentationEvent) -> Unit)?) {
        BackgroundScope.launch {
            // The session id is read when the coroutine runs, not when the marker ended.
            val event = eventBuilder.sessionId(sessionManager.value.getCurrentSessionId()).buildEvent()
            markerManager.retrieveAnalyticsManager().eventStoreManager.storeEvent(event)
            logEvent(event)
            End.Marker(event)
            // onComplete is called inside the coroutine launched on BackgroundScope, after the
            // event has been stored and logged.
            onComplete?.invoke(event)
        }
    }

    private fun markErrorType(marker: M, errorType: InstrumentationEvent.ErrorType, block: (InstrumentationEventBuilder.() -> Unit)?, onComplete: ((InstrumentationEvent) -> Unit)?) {
        val builder = markerManager.createEvent(marker)
        builder.name((marker as Enum<*>).name)
        // The event starts and ends at the same call, so it measures no work done before this
        // point.
        builder.startAndEndNow()
        builder.errorType(errorType)
        if (block != null) {
            (builder as InstrumentationEventBuilder).block()
        }

        end(builder, onComplete)
    }

    internal fun logEvent(event: InstrumentationEvent) {
        val logger = PlayPubLoggerService.logger
        // A zero duration adds nothing to the message; 250 gives "+250ms".
        val durationString = if (event.duration == 0L) "" else "+${event.duration}ms"
        // The elvis is applied before the comparison, so null attributes count as zero and take
        // the plain branch.
        val message = if (event.attributes?.length() ?: 0 > 0) {
            val attributes = HashMap<String, Any>()
            // Copying the attributes into a HashMap prints them as {key=value}, giving for example
            // "Load{id=3} +120ms".
            event.attributes.keys().forEach { attributes[it] = event.attributes.get(it) }
            "${event.name}$attributes $durationString"
        } else {
            "${event.name} $durationString"
        }
        when (event.errorType) {
            // An event with no error type is logged as a warning marked with question marks.
            null -> logger.w("???? $message")
            InstrumentationEvent.ErrorType.info -> logger.i("OKAY $message")
            InstrumentationEvent.ErrorType.warn -> logger.w("WARN $message")
            InstrumentationEvent.ErrorType.error -> logger.e("FAIL $message")
        }
    }
}
