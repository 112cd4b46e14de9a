/*
 * Provides a scope for network calls on the IO pool that allows 30 coroutines to run in parallel;
 * children fail independently and uncaught failures are logged.
 */
package com.obnerex.community.scopes

import com.obnerex.community.service.PlayPubLoggerService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object NetworkScope : CoroutineScope {

    private const val MAX_COROUTINES = 30

    private val job: CompletableJob = SupervisorJob()
    private val handler = CoroutineExceptionHandler { context, exception ->
        PlayPubLoggerService.logger.e("Exception thrown during coroutine NS", exception)
    }
    /**
     * The limited view shares threads with the other IO-based scopes but never occupies more than
     * 30 of them at once.
     */
    private val dispatcher: CoroutineContext = Dispatchers.IO.limitedParallelism(MAX_COROUTINES) + job + handler

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
