/*
 * Models whether an entry deep link is new, already consumed, or not yet known.
 */
package com.obnerex.community.navigation

import com.obnerex.community.deeplink.DeepLink

internal sealed class EntryState {
    data class NewEntry(val deepLink: DeepLink?): EntryState()
    data class ConsumedEntry(val deepLink: DeepLink?): EntryState()
    object Unknown: EntryState()
}
