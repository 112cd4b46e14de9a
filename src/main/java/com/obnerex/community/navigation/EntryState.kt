package com.obnerex.community.navigation

import com.obnerex.community.deeplink.DeepLink

/**
 * NewEntry and ConsumedEntry both carry an optional deepLink; Unknown carries none.
 */
private sealed class EntryState {
    data class NewEntry(val deepLink: DeepLink?): EntryState()
    data class ConsumedEntry(val deepLink: DeepLink?): EntryState()
    object Unknown: EntryState()
}
