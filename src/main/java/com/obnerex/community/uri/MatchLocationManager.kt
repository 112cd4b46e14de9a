package com.obnerex.community.uri

import com.salesforce.androidsdk.util.AuthConfigUtil

/**
 * Given any URI, determines where the specified [uri] lies relative to the managed domain
 * of the community.
 *
 * @param uri the URI to evaluate
 * @param authConfig if specified, used to determine if the given [uri] represents an SSO url
 * @returns a [Location2] representing where [uri] lies relative to the managed domain.
 */
interface MatchLocationManager {
    /**
     * authConfig defaults to null, in which case SSO detection is skipped and only path markers
     * and managed patterns decide.
     */
    fun matchLocation(uri: String, authConfig: AuthConfigUtil.MyDomainAuthConfig? = null): Location2
}
