/*
 * Converts top-level branding between the Facade.Branding message and BrandingCompat: colors copy
 * directly and each icon group delegates to its own converter.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.BrandingCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherBrandingCompat

fun Facade.Branding.asCompat(): BrandingCompat {
   return PublisherBrandingCompat(
      primaryColor,
      splashBackgroundColor,
      loadingScreen.asCompat(),
      appIcon.asCompat(),
      pushIcon.asCompat(),
      appIconRound.asCompat())
}

fun BrandingCompat.asProto(): Facade.Branding =
    Facade.Branding.newBuilder().apply {
        // Inside apply the receiver is the Builder, so this@asProto is needed to read the compat
        // object's same-named properties.
        primaryColor = this@asProto.primaryColor
        splashBackgroundColor = this@asProto.splashBackgroundColor
        appIcon = this@asProto.appIcon.asProto()
        pushIcon = this@asProto.pushIcon.asProto()
        loadingScreen = this@asProto.logo.asProto()
        // appIconRound is the only optional group here; it stays unset when absent, since a null
        // setter would throw.
        if (this@asProto.appIconRound != null) {
            appIconRound = this@asProto.appIconRound?.asProto()
        }
    }.build()
