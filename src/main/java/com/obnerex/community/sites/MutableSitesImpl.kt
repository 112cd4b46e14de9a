/*
 * Forwards site writes to SiteQueries, rejecting any URL containing a question mark in upsert and
 * updateActiveUrl.
 */
package com.obnerex.community.sites

import com.obnerex.community.sites.data.SiteQueries

internal class MutableSitesImpl(
    private val siteQueries: SiteQueries
): MutableSites {
    override fun setActive(id: String) {
        siteQueries.setActive(id)
    }

    override fun upsert(
        id: String,
        url: String,
        hasSlashS: Boolean,
        setActive: Boolean,
        communityType: String
    ) {
        checkValidUrl(url)
        siteQueries.upsert(
            url = url,
            hasSlashS = hasSlashS,
            communityType = communityType,
            id = id,
            setActive = if (setActive) 1L else 0L
        )
    }

    override fun updateActiveUrl(url: String) {
        checkValidUrl(url)
        siteQueries.updateActiveUrl(url)
    }


    override fun setActiveIfNoneActive(id: String) {
        siteQueries.setActiveIfNoneActive(id)
    }

    private fun checkValidUrl(url: String) {
        // Any '?' fails, e.g. "a.com/x?y=1" throws while "a.com/x" passes; callers check first, so
        // nothing is written on failure.
        if ("\\?".toRegex().find(url) != null) {
            throw InvalidUrlException("$url is not a valid community url")
        }
    }
}
