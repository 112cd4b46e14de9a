/*
 * Bundles a publisher's branding into one immutable value: two color strings plus logo, app icon
 * and push icon sets, with round and adaptive icons optional.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingAdaptiveIconCompat
import com.salesforce.obnerex.facade.api.BrandingAppIconCompat
import com.salesforce.obnerex.facade.api.BrandingAppIconRoundCompat
import com.salesforce.obnerex.facade.api.BrandingCompat
import com.salesforce.obnerex.facade.api.BrandingLogoCompat
import com.salesforce.obnerex.facade.api.BrandingPushIconCompat

/**
 * Colors are stored as given, with no parsing or format check; logo, appIcon and pushIcon must be
 * supplied, while appIconRound and adaptiveIcon are null when omitted.
 */
@Suppress("unused")
internal data class PublisherBrandingCompat(
    override val primaryColor: String,
    override val splashBackgroundColor: String,
    override val logo: BrandingLogoCompat,
    override val appIcon: BrandingAppIconCompat,
    override val pushIcon: BrandingPushIconCompat,
    override val appIconRound: BrandingAppIconRoundCompat? = null,
    override val adaptiveIcon: BrandingAdaptiveIconCompat? = null
) : BrandingCompat {
}
