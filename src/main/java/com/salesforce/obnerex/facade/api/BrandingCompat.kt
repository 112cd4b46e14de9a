package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Branding information.
 *
 * @property primaryColor
 *   The color hex code such as "#fff" or "#ffffffff" that represents the application's
 *   primary color.
 *
 * @property splashBackgroundColor
 *  The color hex code such as "#fff" or "#ffffffff" that represents the application's
 *  background color.
 *
 * @property logo
 *   Branding logo, of possible varying density suffixes.
 *
 * @property appIcon
 *   Branding icon, of possible varying density suffixes.
 *
 * @property appIconRound
 *   Round branding icon, of possible varying density suffixes.
 *
 * @property pushIcon
 *   Push branding icon, of possible varying density suffixes.
 *
 * @property adaptiveIcon
 *   Adaptive branding icon, of possible varying density suffixes.
 */
interface BrandingCompat : Serializable {
    /**
     * Expected in the formats that String.toColor accepts. The three-digit form given in the docs
     * is rejected by that parser.
     */
    val primaryColor: String
    val splashBackgroundColor: String
    val logo: BrandingLogoCompat
    val appIcon: BrandingAppIconCompat
    val appIconRound: BrandingAppIconRoundCompat?
    val pushIcon: BrandingPushIconCompat
    /**
     * Read it through nullIfNotPresent, because the adaptive icon may not be present.
     */
    @Deprecated(message = "This value is no longer present in protobuf facade")
    val adaptiveIcon: BrandingAdaptiveIconCompat?
}
