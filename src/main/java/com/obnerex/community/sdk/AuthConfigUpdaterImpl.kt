/*
 * Looks up the My Domain auth config for the active site's login URL and caches the latest result
 * in a state flow for observers.
 */
package com.obnerex.community.sdk

import com.meltafen.facade.extensions.toLogin
import com.obnerex.community.service.SiteService
import com.salesforce.androidsdk.util.AuthConfigUtil
import com.salesforce.androidsdk.util.AuthConfigUtil.MyDomainAuthConfig
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AuthConfigUpdaterImpl(private val siteService: SiteService) : AuthConfigUpdater {

    override val authConfig = MutableStateFlow<MyDomainAuthConfig?>(null)
    override suspend fun update(): MyDomainAuthConfig? {
        // Suspends until some site is active; later site changes are not followed, so update must
        // be called again to refresh.
        val site = siteService.sites.active.filterNotNull().first()
        val url = URI(site.url).toLogin(site.hasSlashS)
        return AuthConfigUtil.getMyDomainAuthConfig(url.toString()).also {
            authConfig.value = it
        }
    }
}
