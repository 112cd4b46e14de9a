package com.obnerex.community.sites

/**
 * Convenience method for updating a site with an existing instance of [Site] instead of destructuring
 * it before calling [MutableSites.upsert].
 */
fun MutableSites.upsert(site: Site) {
    // The site's isActive flag is passed as setActive, so storing an active site makes it active.
    upsert(site.id, site.url, site.hasSlashS, site.isActive, site.communityType)
}
