/*
 * Holds a service provider icon as one media asset per density, xxxHigh down to low, any of which
 * may be null.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Service provider icon information.
 */
interface MultiAppSsoServiceProviderIconCompat : Serializable {

    val xxxHigh: MediaAssetCompat?
    val xxHigh: MediaAssetCompat?
    val xHigh: MediaAssetCompat?
    val high: MediaAssetCompat?
    val medium: MediaAssetCompat?
    val low: MediaAssetCompat?
}
