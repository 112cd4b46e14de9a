/*
 * Module-internal scope on the IO pool with at most 10 parallel threads and a supervisor job; with
 * no exception handler, uncaught failures reach the default handling.
 */
package com.obnerex.community.scopes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object PlayPubScope : CoroutineScope {

    private const val MAX_COROUTINES = 10

    private val job: CompletableJob = SupervisorJob()
    private val dispatcher: CoroutineContext = Dispatchers.IO.limitedParallelism(MAX_COROUTINES) + job

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
