package com.obnerex.community.sdk

import com.obnerex.community.service.PlayPubSiteService

object PlayPubAuthConfigService : AuthConfigService {

    /**
     * Builds the updater for PlayPubSiteService on first access and reuses it afterwards.
     */
    override val authConfigUpdater by lazy {
        AuthConfigUpdaterImpl(
            PlayPubSiteService
        )
    }
}
