/*
 * Maps loading-screen logo images per density between the Facade.BrandingLoadingScreen message and
 * BrandingLogoCompat.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.BrandingLogoCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherBrandingLogoCompat

/**
 * Every variant uses the plain getter, so an unset proto field converts its default instance
 * instead of becoming null.
 */
fun Facade.BrandingLoadingScreen.asCompat(): BrandingLogoCompat =
    PublisherBrandingLogoCompat(
        low.asCompat(),
        medium.asCompat(),
        high.asCompat(),
        xHigh.asCompat(),
        xxHigh.asCompat(),
        xxxHigh.asCompat()
    )

fun BrandingLogoCompat.asProto(): Facade.BrandingLoadingScreen {
    val builder = Facade.BrandingLoadingScreen.newBuilder()

    // Low through xxHigh may be null on the compat side and are then left unset; xxxHigh is always
    // set.
    if (low != null) { builder.setLow(low?.asProto()) }
    if (medium != null) { builder.setMedium(medium?.asProto()) }
    if (high != null) { builder.setHigh(high?.asProto()) }
    if (xHigh != null) { builder.setXHigh(xHigh?.asProto()) }
    if (xxHigh != null) { builder.setXxHigh(xxHigh?.asProto()) }
    builder.setXxxHigh(xxxHigh.asProto())

    return builder.build()
}
