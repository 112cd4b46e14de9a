/*
 * Configures the Salesforce SDK manager from facade settings in one pass: it disables web-server
 * authentication, sets browser login outside playground mode, sets the identity-provider package
 * name when a scheme exists, and registers service-provider apps.
 */
@file:JvmName("MsdkCommunityShimKt")

package com.obnerex.community.msdk.sdk

import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.auth.idp.SPConfig
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderCompat

/**
 * Applies the facade's connected app and multi-app SSO settings to the SDK.
 */
internal fun bindMsdkFacadeOptions(
    facade: FacadeCompat,
    sdk: SalesforceSDKManager,
    isPlayground: Boolean,
) {

    sdk.setUseWebServerAuthentication(false)

    // In playground mode the browser-login setting is left unchanged.
    if (!isPlayground) {
        sdk.setBrowserLoginEnabled(
            facade.connectedApp.enableNativeBrowserAuthentication,
            false
        )
    }

    // Skipped when either the identity provider or its scheme is null.
    facade.multiAppSsoIdentityProvider?.scheme?.let {
        sdk.setIDPAppPackageName(it)
    }


    // Each provider becomes an SPConfig aimed at the SDK's main activity with "api" and "web"
    // scopes; an empty list registers nothing.
    facade.multiAppSsoServiceProviders.map { serviceProvider: MultiAppSsoServiceProviderCompat ->
        SPConfig(
            serviceProvider.scheme,
            sdk.mainActivityClass.name,
            serviceProvider.consumerKey,
            serviceProvider.redirectUri,
            arrayOf("api", "web")
        )
    }.takeIf {
        it.isNotEmpty()
    }?.also {
        sdk.setAllowedSPApps(it)
    }
}
