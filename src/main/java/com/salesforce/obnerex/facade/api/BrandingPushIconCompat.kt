/*
 * Holds a push icon as one media asset per density; only xxxHigh is non-null and lower densities
 * may be null.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Branding push icon information.
 *
 */
interface BrandingPushIconCompat : Serializable {
    val low: MediaAssetCompat?
    val medium: MediaAssetCompat?
    val high: MediaAssetCompat?
    val xHigh: MediaAssetCompat?
    val xxHigh: MediaAssetCompat?
    val xxxHigh: MediaAssetCompat
}
