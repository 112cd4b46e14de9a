/*
 * Two navigation modes: a single context, or overflow from a stored index.
 */
package com.obnerex.community.navigation

sealed class Experience {
    object SingleContext : Experience()
    data class OverflowSupported(val overflowIdx: Int) : Experience()
}
