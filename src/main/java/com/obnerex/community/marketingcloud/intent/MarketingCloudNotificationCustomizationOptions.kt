/*
 * Wraps a single drawable resource ID as notification customization options.
 */
package com.obnerex.community.marketingcloud.intent

data class MarketingCloudNotificationCustomizationOptions(
    @androidx.annotation.DrawableRes
    val drawable: Int
)
