package com.obnerex.community.activity

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * An implementation of the [Observer] interface that adapts a function
 * literal to be used as an [Observer].
 *
 * @param function The function to wrap.
 */
internal class CommunitiesWebviewActivityObserver<T : Any?>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Adapters wrapping the same function compare equal, so removing an observer by an equivalent
     * wrapper still matches.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
