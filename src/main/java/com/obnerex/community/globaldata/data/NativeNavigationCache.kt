/*
 * Holds one cached navigation response: its URL, JSON and fetch outcome.
 */
package com.obnerex.community.globaldata.data

data class NativeNavigationCache(
    val id: Long,
    val url: String,
    val json: String,
    val lastUpdated: Long?,
    val successful: Boolean
)
