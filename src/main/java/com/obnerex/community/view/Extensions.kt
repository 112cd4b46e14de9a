package com.obnerex.community.view

import android.view.View
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Awaits clicks on this view by assigning a click listener and resuming the coroutine when it is clicked.
 * Can be used in a while loop to wait for multiple clicks.
 */
suspend fun View.awaitClick() = suspendCoroutine<Unit> { continuation ->
    setOnClickListener {
        // Clearing the listener first means a second click cannot resume the same continuation
        // twice, which would throw.
        setOnClickListener(null)
        continuation.resume(Unit)
    }
}
