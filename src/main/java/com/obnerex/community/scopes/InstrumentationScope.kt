/*
 * Provides a scope for CPU-bound work on the Default pool, limited to 10 parallel threads, with a
 * supervisor job and no exception handler.
 */
package com.obnerex.community.scopes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object InstrumentationScope : CoroutineScope {

    private var job: CompletableJob = SupervisorJob()
    private val dispatcher: CoroutineContext = Dispatchers.Default.limitedParallelism(10) + job

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
