/*
 * Lookup outcome: either remembered navigation JSON or a request to store some.
 */
package com.obnerex.community.faultcheck

sealed class NavigationMemoryResult {
    object ShouldRemember : NavigationMemoryResult()
    data class Remembered(val nativeNavJson: String) : NavigationMemoryResult()
}
