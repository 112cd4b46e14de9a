package com.obnerex.community.service

import java.net.URI

/**
 * Auth token, community URL, instance server and additional OAuth values of a user account.
 */
data class ReducedUserAccount(
    val authToken: String?,
    val communityUrl: String?,
    val instanceServer: String?,
    val additionalOauthValues: Map<String, String>
) {
    // "https://" plus the host of the community URL; the raw URL if it cannot be parsed
    internal val host: String?
        get() {
            // URI.create throws on a null or malformed URL, so the raw communityUrl is returned
            // instead; a parsed URL with no host yields null.
            return try {
                URI.create(communityUrl).host?.let { "https://$it" }
            } catch (ignored: Throwable) {
                communityUrl
            }
        }
}
