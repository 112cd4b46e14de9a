/*
 * Immutable value record for one site, with its URL, flags and community type.
 */
package com.obnerex.community.sites.data

data class Sites(
    val id: String,
    val url: String,
    val hasSlashS: Boolean,
    val isActive: Boolean,
    val communityType: String,
)
