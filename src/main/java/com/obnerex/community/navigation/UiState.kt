/*
 * The three stages of building the UI, in declaration order.
 */
package com.obnerex.community.navigation

enum class UiState {
    NotBuilt,
    Building,
    Built
}
