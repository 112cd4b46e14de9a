/*
 * Immutable MediaAssetCompat implementation; width and height are plain Ints with no range check.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.MediaAssetCompat
import com.salesforce.obnerex.facade.api.MediaAssetTypeCompat

data class PublisherMediaAssetCompat(
    override val type: MediaAssetTypeCompat,
    override val width: Int,
    override val height: Int,
    override val identifier: String,
) : MediaAssetCompat
