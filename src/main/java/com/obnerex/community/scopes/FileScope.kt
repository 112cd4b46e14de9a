/*
 * Supplies a scope for file work on the IO pool, limited to 10 parallel threads under a supervisor
 * job and with no exception handler, so uncaught failures reach the platform's default handling.
 */
package com.obnerex.community.scopes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object FileScope : CoroutineScope {

    private const val MAX_COROUTINES = 10

    private var job: CompletableJob = SupervisorJob()
    private val dispatcher: CoroutineContext = Dispatchers.IO.limitedParallelism(MAX_COROUTINES) + job

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
