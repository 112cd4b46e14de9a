/*
 * Keeps the SDK's login server list in step with the app's active site: bind watches the site
 * stream, and each new site replaces the list with one custom login URL.
 */
package com.obnerex.community.sdk

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.meltafen.facade.extensions.toLogin
import com.obnerex.community.data.Logger
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.service.AppServices
import com.salesforce.androidsdk.config.LoginServerManager
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val CUSTOM_LABEL = "Custom"

class CommunityLoginServerManager(
    context: Context
): LoginServerManager(context) {

    /**
     * Each call starts another collector that lasts until the scope is cancelled; the logger is
     * resolved only when the first site arrives.
     */
    fun bind(lazyLogger: Lazy<Logger>, scope: CoroutineScope = AppScope) {

        AppServices.sites.active.filterNotNull().onEach { site ->
            lazyLogger.value.i("Updating the MSDK's login URL with the active site: ${site.url}")
            selectCustom(
                URI(site.url).toLogin(site.hasSlashS)
            )
        }.launchIn(scope)
    }

    /**
     * Replaces the configured login servers with a single custom login server for the given url.
     */
    @VisibleForTesting
    internal fun selectCustom(url: URI) {
        // Runs before the add so that a previous site's server does not stay in the list beside
        // the new one.
        reset()
        addCustomLoginServer(CUSTOM_LABEL, url.toString())
    }
}
