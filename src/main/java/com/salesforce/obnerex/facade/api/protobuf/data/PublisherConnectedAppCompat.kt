/*
 * Immutable value implementing ConnectedAppCompat, with a consumer key, redirect URI, scope list
 * and browser-authentication flag.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.ConnectedAppCompat

/**
 * Every property is required, with no defaults.
 */
data class PublisherConnectedAppCompat(
        override val consumerKey: String,
        override val redirectUri: String,
        override val scopes: List<String>,
        override val enableNativeBrowserAuthentication: Boolean
) : ConnectedAppCompat
