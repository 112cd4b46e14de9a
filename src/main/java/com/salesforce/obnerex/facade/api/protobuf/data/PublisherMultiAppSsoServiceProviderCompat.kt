/*
 * Immutable MultiAppSsoServiceProviderCompat implementation holding a name, optional icons,
 * consumer key, redirect URI and scheme.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.MediaAssetCompat
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderCompat
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderIconCompat

/**
 * Only icon and serviceIcon default to null, so callers using named arguments may omit them while
 * every string stays required.
 */
data class PublisherMultiAppSsoServiceProviderCompat(
    override val name: String,
    override val icon: MediaAssetCompat? = null,
    override val serviceIcon: MultiAppSsoServiceProviderIconCompat? = null,
    override val consumerKey: String,
    override val redirectUri: String,
    override val scheme: String
) : MultiAppSsoServiceProviderCompat
