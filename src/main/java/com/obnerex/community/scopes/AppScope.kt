/*
 * Provides an application-wide coroutine scope that runs work on the main thread, keeps sibling
 * coroutines alive when one fails, and logs uncaught failures.
 */
package com.obnerex.community.scopes

import com.obnerex.community.service.PlayPubLoggerService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope : CoroutineScope {

    /**
     * A supervisor job means a failed child cancels neither the scope nor its other children.
     */
    private val job: CompletableJob = SupervisorJob()
    private val handler = CoroutineExceptionHandler { context, exception ->
        PlayPubLoggerService.logger.e("Exception thrown during coroutine AS", exception)
    }
    private val dispatcher: CoroutineContext = Dispatchers.Main + job + handler

    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
