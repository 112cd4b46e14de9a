/*
 * Reads session state through SQLDelight session queries and reports ended sessions as markers.
 * Two query flows are collected in this class's own coroutine scope. One caches the active session
 * so its id can be looked up. The other marks the last inactive session each time that query
 * emits. The update and pause calls write the current time from androidTime to the queries, and
 * those writes can cause both flows to emit again.
 */
package com.obnerex.community.ailtn

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.obnerex.community.globaldata.data.SessionQueries
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.SessionManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class SessionManagerImpl(
    private val sessionQueries: SessionQueries,
    scope: CoroutineScope,
    private val androidTime: AndroidTime,
    markerScope: MarkerScope<GlobalMarker>
) :
    SessionManager,
    MarkerScope<GlobalMarker> by markerScope,
    CoroutineScope by scope {

    /**
     * Null rows are dropped, and re-emissions with the same uuid are ignored. Because sharing
     * starts eagerly and keeps one replayed value, readers get the latest cached active session
     * without running the query again.
     */
    private val activeSession = sessionQueries
        .selectActive()
        .asFlow()
        .mapToOneOrNull(BackgroundScope.coroutineContext)
        .filterNotNull()
        .distinctUntilChangedBy { it.uuid }
        .shareIn(
            this,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    init {
        // Reports the most recently ended session as an AppSession marker.
        sessionQueries
            .selectLastInactive()
            .asFlow()
            .mapToOneOrNull(BackgroundScope.coroutineContext)
            .filterNotNull()
            .onEach {
                mark(GlobalMarker.AppSession,
                    {
                        startTime(it.startTimeMs)
                        // A session with no end time reports a duration of -1. For example, a
                        // start of 1000 ms and an end of 4000 ms gives 3000.
                        val duration = if (it.endTimeMs != null) {
                            startTime(it.startTimeMs)
                            endTime(it.endTimeMs)
                            it.endTimeMs - it.startTimeMs
                        } else {
                            -1L
                        }
                        setAttributes(
                            "sessionId" to it.uuid,
                            "duration" to duration
                        )
                    })
            }
            .launchIn(this)
    }

    /**
     * Suspends until the active-session query has produced a non-null row at least once.
     */
    override suspend fun getCurrentSessionId(): String {
        return activeSession.first().uuid
    }

    override fun purgeInactive() = sessionQueries.purgeInactive()

    override fun update() {
        // A new random UUID is made on every call and passed along with the current time and 0.
        sessionQueries.endOlderThan(now(), 0, nextSessionId())
    }

    override fun pause() {
        sessionQueries.pause(now())
    }

    private fun now() = androidTime.timeIntervalSince1970()

    private fun nextSessionId() = UUID.randomUUID().toString()
}
