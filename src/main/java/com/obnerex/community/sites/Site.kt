package com.obnerex.community.sites

/**
 * A container for information about a single site.
 */
data class Site(
    val id: String,
    val url: String,
    val hasSlashS: Boolean,
    val isActive: Boolean,
    /**
     * The type of community for the site. This is the API name.
     */
    val communityType: String
)
