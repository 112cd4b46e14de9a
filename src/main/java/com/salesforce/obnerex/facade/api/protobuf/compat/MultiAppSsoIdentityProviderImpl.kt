/*
 * Converts the multi-app SSO identity provider, which holds only a scheme, between its protobuf
 * message and its compat form.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.MultiAppSsoIdentityProviderCompat
import com.salesforce.obnerex.facade.api.nullIfNotPresent
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherMultiAppSsoIdentityProviderCompat

/**
 * Reading can yield null, because the built object passes through nullIfNotPresent, which decides
 * whether it counts as present. Writing always builds a message from the scheme.
 */
fun Facade.MultiAppSsoIdentityProvider.asCompat(): PublisherMultiAppSsoIdentityProviderCompat? =
    PublisherMultiAppSsoIdentityProviderCompat(
        scheme = this.scheme
    ).nullIfNotPresent()

fun MultiAppSsoIdentityProviderCompat.asProto(): Facade.MultiAppSsoIdentityProvider =
    Facade.MultiAppSsoIdentityProvider.newBuilder()
        .setScheme(this.scheme)
        .build()
