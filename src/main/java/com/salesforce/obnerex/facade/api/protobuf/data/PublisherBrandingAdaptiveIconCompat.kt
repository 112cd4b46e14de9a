/*
 * Adaptive-icon model that pairs a background string with an xxxHigh media asset, and reports
 * whether both are filled in.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingAdaptiveIconCompat
import com.salesforce.obnerex.facade.api.MediaAssetCompat

data class PublisherBrandingAdaptiveIconCompat(
    override val background: String,
    override val xxxHigh: MediaAssetCompat
) : BrandingAdaptiveIconCompat {

    override val isPresent: Boolean
        get() {
            // This is computed on every read. It is true only when background and
            // xxxHigh.identifier each contain a non-whitespace character, so an empty or blank
            // value counts as absent.
            return (
                    (background.isNotBlank()
                            && xxxHigh.identifier.isNotBlank())
                )
        }
}
