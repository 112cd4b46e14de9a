package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Multi-app SSO identity provider information.
 *
 * @property scheme The application's (URI) scheme.
 */
interface MultiAppSsoIdentityProviderCompat : TemporarilyOptionalValue, Serializable {
    /**
     * Read it through nullIfNotPresent, because the identity provider is optional.
     */
    val scheme: String
}
