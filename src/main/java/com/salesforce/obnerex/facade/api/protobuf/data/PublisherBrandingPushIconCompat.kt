/*
 * Holds push-icon media assets for six size levels as an immutable data class implementing
 * BrandingPushIconCompat.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingPushIconCompat
import com.salesforce.obnerex.facade.api.MediaAssetCompat

/**
 * Only xxxHigh is required; the five lower levels default to null when omitted.
 */
data class PublisherBrandingPushIconCompat(
        override val low: MediaAssetCompat? = null,
        override val medium: MediaAssetCompat?  = null,
        override val high: MediaAssetCompat?  = null,
        override val xHigh: MediaAssetCompat?  = null,
        override val xxHigh: MediaAssetCompat?  = null,
        override val xxxHigh: MediaAssetCompat
) : BrandingPushIconCompat
