/*
 * Holds a logo as six media assets, one for each screen density from low to xxxHigh.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingLogoCompat
import com.salesforce.obnerex.facade.api.MediaAssetCompat

/**
 * Unlike the round icon, every density is non-null with no default, so all six must be supplied.
 */
internal data class PublisherBrandingLogoCompat(
    override val low: MediaAssetCompat,
    override val medium: MediaAssetCompat,
    override val high: MediaAssetCompat,
    override val xHigh: MediaAssetCompat,
    override val xxHigh: MediaAssetCompat,
    override val xxxHigh: MediaAssetCompat
) : BrandingLogoCompat {
}
