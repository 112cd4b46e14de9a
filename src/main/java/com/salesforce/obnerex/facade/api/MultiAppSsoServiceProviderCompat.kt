package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Multi-app SSO service provider information.
 *
 * @property consumerKey                         The client ID needed to authenticate to Salesforce.
 * @property redirectUri                         The OAuth Redirect URI needed to authenticate to Salesforce.
 * @property scheme                              Application's identifying scheme.
 * @property name                                Application's name.
 * @property icon                                Application's icon.
 * @property serviceIcon                         The service provider application's service icon information.
 *
 */
interface MultiAppSsoServiceProviderCompat : Serializable {

    val consumerKey: String
    val redirectUri: String
    val scheme: String
    val name: String
    val icon: MediaAssetCompat?
    /**
     * Icon densities are kept for backwards compatibility; see ICON_DENSITY_JUSTIFICATION.
     */
    val serviceIcon: MultiAppSsoServiceProviderIconCompat?
}
