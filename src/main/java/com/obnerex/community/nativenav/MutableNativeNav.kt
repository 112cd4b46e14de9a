/*
 * Observable native tab list, replaced wholesale through updateTabs.
 */
package com.obnerex.community.nativenav

import kotlinx.coroutines.flow.StateFlow

interface MutableNativeNav {
    val tabs: StateFlow<List<Tab>?>
    fun updateTabs(tabs: List<Tab>)
}

fun MutableNativeNav.haveTabsChanged(tabs: List<Tab>): Boolean {
    val uiTabs = this.tabs.value
    // Null means no tabs yet, so a first list never counts as changed.
    return uiTabs != null && uiTabs != tabs
}
