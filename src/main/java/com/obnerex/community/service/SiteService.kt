package com.obnerex.community.service

import com.obnerex.community.sites.MutableSites
import com.obnerex.community.sites.Sites

/**
 * Gives read and write access to stored sites.
 */
interface SiteService {

	/**
	 * Convenience wrapper around the database site queries.
	 */
	val sites: Sites

	/**
	 * Convenience wrapper around the database site queries, for modifications.
	 */
	val mutableSites: MutableSites

}
