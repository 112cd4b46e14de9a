package com.obnerex.community.featureflags

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// All Feature Flags are immediately available to use in synchronous code
interface FeatureFlags {
    /**
     * Reads the current value directly, without waiting on any flow.
     */
    fun getValue(key: String): Boolean
    fun value(key: String): Flow<Boolean>
    /**
     * Refreshed only by overrides and the flag change listener.
     */
    val values: StateFlow<List<FeatureFlag>>

    // Set/clear an in-memory developer override for a feature flag
    fun setInMemoryValue(key: String, isEnabled: Boolean)

    /**
     * Drops every developer override at once.
     */
    fun clearMemory()
}
