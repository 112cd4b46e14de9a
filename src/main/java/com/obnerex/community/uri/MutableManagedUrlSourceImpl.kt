/*
 * Holds the current managed URL patterns in a state flow, read once from urlManagement at
 * construction; replace swaps in a whole new set, which getCurrent then returns.
 */
package com.obnerex.community.uri

import androidx.annotation.VisibleForTesting
import com.salesforce.obnerex.facade.api.UrlManagementCompat
import kotlinx.coroutines.flow.MutableStateFlow

class MutableManagedUrlSourceImpl(urlManagement: UrlManagementCompat) : MutableManagedUrlSource {
    @VisibleForTesting
    private val state = MutableStateFlow(urlManagement.getManagedUrlPatterns())

    override fun getCurrent(): ManagedUrlPatterns = state.value

    override fun replace(source: ManagedUrlPatterns) {
        state.value = source
    }
}
