/*
 * App-icon model with six MediaAssetCompat slots. Only xxxHigh is required; the other five are
 * nullable and default to null, so callers may pass just the assets they have as named arguments.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingAppIconCompat
import com.salesforce.obnerex.facade.api.MediaAssetCompat

data class PublisherBrandingAppIconCompat(
    override val low: MediaAssetCompat? = null,
    override val medium: MediaAssetCompat? = null,
    override val high: MediaAssetCompat? = null,
    override val xHigh: MediaAssetCompat? = null,
    override val xxHigh: MediaAssetCompat? = null,
    override val xxxHigh: MediaAssetCompat
) : BrandingAppIconCompat
