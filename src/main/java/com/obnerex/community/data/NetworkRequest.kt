/*
 * Immutable description of one network request; media type and body may be null.
 */
package com.obnerex.community.data

data class NetworkRequest(
    val method: String,
    val headers: Map<String, String>,
    val path: String,
    val mediaType: String?,
    val body: String?
)
