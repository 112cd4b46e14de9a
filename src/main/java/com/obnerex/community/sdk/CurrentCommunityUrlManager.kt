/*
 * Exposes the active site's URL as a URI StateFlow, started eagerly in AppScope. Null sites are
 * filtered out, so once a URI is set the flow keeps the last one rather than returning to null.
 */
package com.obnerex.community.sdk

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.service.AppServices
import java.net.URI
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal object CurrentCommunityUrlManager {
    val currentCommunityUrl: StateFlow<URI?> = AppServices.sites.active
        .filterNotNull()
        .map {
            URI(it.url)
        }
        .stateIn(
            AppScope,
            SharingStarted.Eagerly,
            initialValue
        )

    /**
     * This is read once, when stateIn builds the flow. It yields the first facade server's URL, or
     * null when the server list is empty.
     */
    private val initialValue: URI?
        get() {
            return if (GlobalServices.facade.servers.isNotEmpty())
                URI(GlobalServices.facade.servers.first().url)
            else
                null
        }
}
