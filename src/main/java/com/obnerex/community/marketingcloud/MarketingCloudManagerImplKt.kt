package com.obnerex.community.marketingcloud

internal fun MarketingCloudManager.install() {}

//we do not use site id to determine which marketing cloud instance to use
internal fun getMarketingCloudKeyBasedOnSiteId(siteId: String): MarketingCloudKey {
    // The result is always Unrecognized, whatever siteId is passed.
    return MarketingCloudKey.Unrecognized
}
