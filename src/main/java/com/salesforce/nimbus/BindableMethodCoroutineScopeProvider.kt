package com.salesforce.nimbus

import kotlinx.coroutines.CoroutineScope

/**
 * An interface used to provide a [CoroutineScope] to use for coroutine calls
 * in bound methods
 */
interface BindableMethodCoroutineScopeProvider {
    /** The [CoroutineScope] to use for coroutine calls */
    val coroutineScope: CoroutineScope
}
