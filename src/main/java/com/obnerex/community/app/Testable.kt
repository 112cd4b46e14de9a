/*
 * Wraps a Lazy so that value returns an override while a withValue block runs, and otherwise
 * returns the wrapped lazy value.
 */
package com.obnerex.community.app

class Testable<T>(
        private val lazy: Lazy<T>
): Lazy<T> {
    private var overriddenValue: T? = null
    suspend fun withValue(newValue: T, block: suspend () -> Unit) {
        overriddenValue = newValue
        try {
            block()
        } finally {
            // Cleared in finally so the override ends even when block throws.
            overriddenValue = null
        }
    }

    override fun isInitialized(): Boolean {
        return lazy.isInitialized()
    }

    override val value: T
        get() = overriddenValue ?: lazy.value
}
