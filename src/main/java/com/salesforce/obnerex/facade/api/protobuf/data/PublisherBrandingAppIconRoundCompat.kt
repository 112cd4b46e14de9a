/*
 * Holds a round app icon as six optional media assets, one for each screen density from low to
 * xxxHigh.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingAppIconRoundCompat
import com.salesforce.obnerex.facade.api.MediaAssetCompat

/**
 * Every density defaults to null, so callers may pass only the densities they have; data class
 * equality compares all six.
 */
internal data class PublisherBrandingAppIconRoundCompat(
    override val low: MediaAssetCompat? = null,
    override val medium: MediaAssetCompat? = null,
    override val high: MediaAssetCompat? = null,
    override val xHigh: MediaAssetCompat? = null,
    override val xxHigh: MediaAssetCompat? = null,
    override val xxxHigh: MediaAssetCompat? = null
) : BrandingAppIconRoundCompat {
}
