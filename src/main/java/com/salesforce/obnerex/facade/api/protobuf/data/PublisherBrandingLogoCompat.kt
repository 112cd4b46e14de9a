package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingLogoCompat
import com.salesforce.obnerex.facade.api.MediaAssetCompat

/**
 * Logo assets at six densities. Unlike the round app icon, all six are required and non-null, so a
 * logo cannot be built unless every density is present.
 */
internal data class PublisherBrandingLogoCompat(
    private val low: MediaAssetCompat,
    private val medium: MediaAssetCompat,
    private val high: MediaAssetCompat,
    private val xHigh: MediaAssetCompat,
    private val xxHigh: MediaAssetCompat,
    private val xxxHigh: MediaAssetCompat
) : BrandingLogoCompat {
    override fun getHigh(): MediaAssetCompat = high
    override fun getLow(): MediaAssetCompat = low
    override fun getMedium(): MediaAssetCompat = medium
    override fun getXHigh(): MediaAssetCompat = xHigh
    override fun getXxHigh(): MediaAssetCompat = xxHigh
    override fun getXxxHigh(): MediaAssetCompat = xxxHigh
}
