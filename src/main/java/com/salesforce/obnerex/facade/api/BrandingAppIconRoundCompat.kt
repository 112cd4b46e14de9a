/*
 * Holds a round app icon as one media asset per density from low to xxxHigh, and every one,
 * xxxHigh included, may be null.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Branding app icon Round information.
 *
 */
interface BrandingAppIconRoundCompat : Serializable {
    val low: MediaAssetCompat?
    val medium: MediaAssetCompat?
    val high: MediaAssetCompat?
    val xHigh: MediaAssetCompat?
    val xxHigh: MediaAssetCompat?
    val xxxHigh: MediaAssetCompat?
}
