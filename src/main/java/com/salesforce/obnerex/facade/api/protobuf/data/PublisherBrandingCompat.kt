package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.BrandingAdaptiveIconCompat
import com.salesforce.obnerex.facade.api.BrandingAppIconCompat
import com.salesforce.obnerex.facade.api.BrandingAppIconRoundCompat
import com.salesforce.obnerex.facade.api.BrandingCompat
import com.salesforce.obnerex.facade.api.BrandingLogoCompat
import com.salesforce.obnerex.facade.api.BrandingPushIconCompat

/**
 * Branding data. The colours are kept as plain strings and passed through unparsed. The logo, app
 * icon and push icon are required. The round icon and adaptive icon may be omitted and then read
 * back as null.
 */
@Suppress("unused")
internal data class PublisherBrandingCompat(
    private val primaryColor: String,
    private val splashBackgroundColor: String,
    private val logo: BrandingLogoCompat,
    private val appIcon: BrandingAppIconCompat,
    private val pushIcon: BrandingPushIconCompat,
    private val appIconRound: BrandingAppIconRoundCompat? = null,
    private val adaptiveIcon: BrandingAdaptiveIconCompat? = null
) : BrandingCompat {
    override fun getAdaptiveIcon(): BrandingAdaptiveIconCompat? = adaptiveIcon
    override fun getAppIcon(): BrandingAppIconCompat = appIcon
    override fun getAppIconRound(): BrandingAppIconRoundCompat? = appIconRound
    override fun getLogo(): BrandingLogoCompat = logo
    override fun getPrimaryColor(): String = primaryColor
    override fun getPushIcon(): BrandingPushIconCompat = pushIcon
    override fun getSplashBackgroundColor(): String = splashBackgroundColor
}
