/*
 * Declares one lookup that classifies a URI string as a Location2, optionally given an auth
 * config.
 */
package com.obnerex.community.managers

import com.obnerex.community.uri.Location2
import com.salesforce.androidsdk.util.AuthConfigUtil

interface MatchLocationManager {
    fun matchLocation(uri: String, authConfig: AuthConfigUtil.MyDomainAuthConfig? = null): Location2
}
