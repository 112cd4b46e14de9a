/*
 * Selects a Marketing Cloud environment; getMarketingCloudKeyBasedOnSiteId returns Unrecognized
 * for every site id.
 */
package com.obnerex.community.marketingcloud

enum class MarketingCloudKey {
    Production,
    Sandbox,
    Unrecognized
}
