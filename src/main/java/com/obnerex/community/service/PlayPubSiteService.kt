/*
 * Exposes sites and mutableSites by forwarding both to one SiteServiceImpl built on
 * PlayPubDatabaseService when this singleton initializes.
 */
package com.obnerex.community.service

import com.obnerex.community.database.PlayPubDatabaseService
import com.obnerex.community.sites.MutableSites
import com.obnerex.community.sites.Sites

object PlayPubSiteService : SiteService {
    private val siteDelegate = SiteServiceImpl(PlayPubDatabaseService)
    override val mutableSites: MutableSites
        get() = siteDelegate.mutableSites
    override val sites: Sites
        get() = siteDelegate.sites
}
