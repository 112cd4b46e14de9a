@file:JvmName("MultiAppSsoIdentityProviderCompatKt")

package com.salesforce.obnerex.facade.api

/**
 * Justification text for treating the multi-app SSO identity provider as optional.
 */
const val MULTI_APP_SSO_IDENTITY_PROVIDER_JUSTIFICATION =
    "Multi-app SSO is optional for most customers."
