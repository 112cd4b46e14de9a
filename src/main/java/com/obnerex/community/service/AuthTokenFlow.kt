/*
 * Maps a session-info flow to a token flow: each collect wraps the caller's collector in
 * AuthTokenCollector and collects upstream through it.
 */
package com.obnerex.community.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenFlow constructor(private val upstream: Flow<UserSessionInfo>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(AuthTokenCollector(collector))
    }
}
