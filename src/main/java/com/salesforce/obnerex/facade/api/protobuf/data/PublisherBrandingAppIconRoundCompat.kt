package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingAppIconRoundCompat
import com.salesforce.obnerex.facade.api.MediaAssetCompat

/**
 * Holds the round app icon at six densities. Every density is optional and defaults to null, so
 * any subset can be supplied; getters return null for a density that was left out.
 */
internal data class PublisherBrandingAppIconRoundCompat(
    private val low: MediaAssetCompat? = null,
    private val medium: MediaAssetCompat? = null,
    private val high: MediaAssetCompat? = null,
    private val xHigh: MediaAssetCompat? = null,
    private val xxHigh: MediaAssetCompat? = null,
    private val xxxHigh: MediaAssetCompat? = null
) : BrandingAppIconRoundCompat {
    /**
     * Getters return the stored values as they are, with no fallback to a neighbouring density.
     */
    override fun getHigh(): MediaAssetCompat? = high
    override fun getLow(): MediaAssetCompat? = low
    override fun getMedium(): MediaAssetCompat? = medium
    override fun getXHigh(): MediaAssetCompat? = xHigh
    override fun getXxHigh(): MediaAssetCompat? = xxHigh
    override fun getXxxHigh(): MediaAssetCompat? = xxxHigh
}
