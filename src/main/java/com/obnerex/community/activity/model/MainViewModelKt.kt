/*
 * Wraps a flow so that each emitted value is logged under the given name, and logs again when the
 * flow ends with an exception or cancellation.
 */
package com.obnerex.community.activity.model

import com.obnerex.community.app.GlobalServices

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal fun <T> Flow<T>.logCheck(name: String): Flow<T> = this
    .onEach { GlobalServices.logger.i("$name check succeeded: $it") }
    .onCompletion { throwable ->
        if (throwable != null) {
            GlobalServices.logger.i("$name check succeeded: false")
        }
    }
