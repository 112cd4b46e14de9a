package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Connected app information.
 *
 * @property consumerKey                         The client ID needed to authenticate to Salesforce.
 * @property redirectUri                         The OAuth Redirect URI needed to authenticate to Salesforce.
 * @property enableNativeBrowserAuthentication   Flag for using native services to authenticate.
 * @property scopes                              Needed scopes for access to Salesforce services.
 *
 */
interface ConnectedAppCompat : Serializable {

    val consumerKey: String
    val redirectUri: String
    val enableNativeBrowserAuthentication: Boolean
    /**
     * The order and any duplicates are kept exactly as supplied.
     */
    val scopes: List<String>
}
