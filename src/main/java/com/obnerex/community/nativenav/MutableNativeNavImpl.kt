/*
 * Stores tabs in a StateFlow that stays null until updateTabs runs.
 */
package com.obnerex.community.nativenav

import kotlinx.coroutines.flow.MutableStateFlow

class MutableNativeNavImpl : MutableNativeNav {

    override val tabs: MutableStateFlow<List<Tab>?> = MutableStateFlow(null)

    override fun updateTabs(tabs: List<Tab>) {
        // An equal list does not re-notify collectors, since StateFlow compares by equals.
        this.tabs.value = tabs
    }
}
