/*
 * Provides a shared scope for background work on the IO pool, capped at 50 parallel threads, where
 * one failing coroutine neither cancels the others nor goes unlogged.
 */
package com.obnerex.community.scopes

import com.obnerex.community.service.PlayPubLoggerService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object BackgroundScope : CoroutineScope {

    private const val MAX_COROUTINES = 50

    private val job: CompletableJob = SupervisorJob()
    /**
     * Receives exceptions only from coroutines started directly in this scope with launch;
     * failures from async are left to whoever awaits them.
     */
    private val handler = CoroutineExceptionHandler { context, exception ->
        PlayPubLoggerService.logger.e("Exception thrown during coroutine BS", exception)
    }
    private val dispatcher: CoroutineContext = Dispatchers.IO.limitedParallelism(MAX_COROUTINES) + job + handler

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
