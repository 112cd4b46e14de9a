package com.obnerex.community.sdk

import com.salesforce.androidsdk.util.AuthConfigUtil.MyDomainAuthConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the auth config of the active site; update fetches it again.
 */
interface AuthConfigUpdater {
    val authConfig: StateFlow<MyDomainAuthConfig?>
    /**
     * Fetches the active site's config again and returns it; may return null.
     */
    suspend fun update(): MyDomainAuthConfig?
}
