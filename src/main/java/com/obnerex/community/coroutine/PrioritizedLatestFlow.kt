package com.obnerex.community.coroutine

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * A `MutableSharedFlow` that exposes the [prioritizeLatest] method. This method executes concurrently
 * on the latest upstream value. If an upstream value is emitted while [block] is suspended,
 * [block] is cancelled and re-executed on the latest value.
 */
class PrioritizedLatestFlow<T>(
    flow: MutableSharedFlow<T> =
        MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
) : MutableSharedFlow<T> by flow {

    /**
     * A flow operator that executes concurrently. If an upstream value is emitted
     * while [block] is suspended, [block] will be cancelled
     * and re-executed with the following upstream value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun prioritizeLatest(block: suspend (value: T) -> Unit): Flow<T> =
        flatMapLatest { value -> flow<T> { block(value) } }

}
