/*
 * Exposes read and write site accessors over the database site queries; each is built lazily on
 * first access and then reused.
 */
package com.obnerex.community.service

import com.obnerex.community.database.DatabaseService
import com.obnerex.community.sites.MutableSites
import com.obnerex.community.sites.MutableSitesImpl
import com.obnerex.community.sites.Sites
import com.obnerex.community.sites.SitesImpl

internal class SiteServiceImpl(
	database: DatabaseService
) : SiteService {

	override val sites: Sites by lazy {
		SitesImpl(database.database.siteQueries)
	}

	override val mutableSites: MutableSites by lazy {
		MutableSitesImpl(database.database.siteQueries)
	}

}
