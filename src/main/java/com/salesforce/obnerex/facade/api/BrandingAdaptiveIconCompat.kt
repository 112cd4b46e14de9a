/*
 * Describes an adaptive icon as one xxxHigh media asset plus a background string, with presence
 * flagged.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Branding adaptive icon information.
 *
 */
interface BrandingAdaptiveIconCompat : TemporarilyOptionalValue, Serializable {
    val xxxHigh: MediaAssetCompat
    val background: String
}
