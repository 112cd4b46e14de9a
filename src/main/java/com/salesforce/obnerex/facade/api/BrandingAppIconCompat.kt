package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Branding app icon information.
 */
interface BrandingAppIconCompat : Serializable {
    /**
     * The densities run from low to xxxHigh. Only xxxHigh is required; the others may be null.
     */
    val low: MediaAssetCompat?
    val medium: MediaAssetCompat?
    val high: MediaAssetCompat?
    val xHigh: MediaAssetCompat?
    val xxHigh: MediaAssetCompat?
    val xxxHigh: MediaAssetCompat
}
