package com.obnerex.community.enhanceddomain

import android.content.Context
import com.obnerex.community.app.GlobalServices
import java.net.URI

/**
 * Decides whether the site is served from a redirected domain and records the outcome as a
 * DomainState.
 */
interface EnhancedDomainManager {
    /**
     * Updates the current active site.
     *
     * @param application application context, defaults to [GlobalServices.application]
     *
     * @return true if the active site was updated, false otherwise.
     */
    suspend fun updateActiveSite(
        application: Context = GlobalServices.application
    ): Boolean

    /**
     * Tests the given URL.
     *
     * @param application Application context.
     * @param url The URL to test.
     */
    suspend fun testUrl(application: Context, url: URI): URI

    /**
     * Tests the domain against the given url if needed, otherwise the current
     * domain state is returned.
     */
    suspend fun testDomainIfNeeded(application: Context, url: URI): DomainState
}
