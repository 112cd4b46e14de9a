/*
 * Runs each entry's deep-link handling once: moveToNextState records an arrival as pending, and
 * consume passes the pending link to its callback, then marks it handled.
 */
package com.obnerex.community.navigation

import com.obnerex.community.deeplink.DeepLink

class EntryStateManager {

    private var entryState: EntryState = EntryState.Unknown

    fun consume(block: (DeepLink?) -> Unit): Boolean {
        return when (val entry = entryState) {
            is EntryState.NewEntry -> {
                block(entry.deepLink)
                entryState = EntryState.ConsumedEntry(entry.deepLink)
                true
            }
            else -> false
        }
    }

    fun moveToNextState(deepLink: DeepLink?) {
        // While an entry is still pending, later links are dropped; after handling, a page
        // reference always re-arms, while other links re-arm only when they differ.
        when (val last = entryState) {
            EntryState.Unknown -> EntryState.NewEntry(deepLink)
            is EntryState.ConsumedEntry -> when (last.deepLink) {
                is DeepLink.PageRef -> EntryState.NewEntry(deepLink)
                else -> if (last.deepLink != deepLink) EntryState.NewEntry(deepLink) else null
            }
            else -> null
        }?.let { entryState = it }
    }
}
