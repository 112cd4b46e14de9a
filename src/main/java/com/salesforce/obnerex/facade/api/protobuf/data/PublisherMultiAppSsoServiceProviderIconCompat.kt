package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.MediaAssetCompat
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderIconCompat

/**
 * Represents properties required to provide an icon S/P uses for MultiAppSso:
 * Media Assets of the S/P icon, one per density.
 *
 * See MultiAppSsoServiceProviderIconCompat for
 * details.
 */
data class PublisherMultiAppSsoServiceProviderIconCompat(
    override val low:MediaAssetCompat?  = null,
    override val medium:MediaAssetCompat?  = null,
    override val high:MediaAssetCompat?  = null,
    override val xHigh:MediaAssetCompat? = null,
    override val xxHigh:MediaAssetCompat? = null,
    override val xxxHigh:MediaAssetCompat? = null
) : MultiAppSsoServiceProviderIconCompat
