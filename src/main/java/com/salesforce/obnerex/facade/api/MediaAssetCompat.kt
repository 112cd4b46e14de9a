package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Value object representing a media asset.
 *
 * @property identifier             A unique identifier for the media asset within the corresponding manifest.
 * @property type                   The type of the media asset.
 * @property width                  The width of the media asset (if applicable for this type of media asset).
 * @property height                 The height of the media asset (if applicable for this type of media asset).
 */
interface MediaAssetCompat : Serializable {

    val identifier: String
    val type: MediaAssetTypeCompat
    /**
     * This may carry no meaningful size for asset types that have no dimensions.
     */
    val width: Int
    val height: Int
}
