package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.UrlDefaultBehaviorCompat
import com.salesforce.obnerex.facade.api.UrlManagementCompat

/**
 * Implementation of [UrlManagementCompat] for ProtocolBuffer data.
 */
data class PublisherUrlManagementCompat(
    override val webViewUrls: List<String>,
    override val inAppBrowserUrls: List<String>,
    override val externalBrowserUrls: List<String>,
    override val inAppSharedCookieBrowserUrls: List<String>,
    override val defaultBehavior: UrlDefaultBehaviorCompat,
) : UrlManagementCompat
