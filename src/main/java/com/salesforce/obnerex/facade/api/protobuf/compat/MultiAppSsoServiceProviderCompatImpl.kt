/*
 * Converts a multi-app SSO service provider between its protobuf and compat forms. Name, consumer
 * key, redirect URI and scheme are copied directly, and the optional icon is handed to the icon
 * conversions in this package.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherMultiAppSsoServiceProviderCompat

/**
 * When no icon was sent, the proto getter returns a default instance, so reading always produces
 * an icon object and never null.
 */
fun Facade.MultiAppSsoServiceProvider.asCompat(): PublisherMultiAppSsoServiceProviderCompat =
    PublisherMultiAppSsoServiceProviderCompat(
        name = this.name,
        serviceIcon = this.serviceIcon.asCompat(),
        consumerKey = this.consumerKey,
        redirectUri = this.redirectUri,
        scheme = this.scheme
    )

fun MultiAppSsoServiceProviderCompat.asProto(): Facade.MultiAppSsoServiceProvider =
    Facade.MultiAppSsoServiceProvider.newBuilder()
        .setName(this.name)
        .setConsumerKey(this.consumerKey)
        .setRedirectUri(this.redirectUri)
        .setScheme(this.scheme)
        .apply {
            // Builder setters reject null, so the icon is set only when present and is otherwise
            // left unset in the message.
            if (this@asProto.serviceIcon != null) {
                this.setServiceIcon(this@asProto.serviceIcon?.asProto())
            }
        }
        .build()
