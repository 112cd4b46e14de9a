package com.obnerex.community.sites

/**
 * Write access to the stored sites; URLs with a query are rejected with [InvalidUrlException].
 */
interface MutableSites {
    fun setActive(id: String)

    fun upsert(id: String, url: String, hasSlashS: Boolean, setActive: Boolean, communityType: String)

    fun updateActiveUrl(url: String)

    fun setActiveIfNoneActive(id: String)
}

/**
 * Convenience method for updating a site with an existing instance of [Site] instead of destructuring
 * it before calling [MutableSites.upsert].
 */
fun MutableSites.upsert(site: Site) {
    // The site's isActive flag is passed as setActive, so storing an active site makes it active.
    upsert(site.id, site.url, site.hasSlashS, site.isActive, site.communityType)
}
