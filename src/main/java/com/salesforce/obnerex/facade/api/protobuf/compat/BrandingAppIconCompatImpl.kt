/*
 * Maps the app icon's six density variants between the protobuf Facade.BrandingAppIcon message and
 * BrandingAppIconCompat, converting each variant through its own asCompat or asProto. Low through
 * xxHigh are optional both ways, while xxxHigh is always read and always set.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.mobile.publisher.facade.v2.highOrNull
import com.salesforce.mobile.publisher.facade.v2.lowOrNull
import com.salesforce.mobile.publisher.facade.v2.mediumOrNull
import com.salesforce.mobile.publisher.facade.v2.xHighOrNull
import com.salesforce.mobile.publisher.facade.v2.xxHighOrNull
import com.salesforce.obnerex.facade.api.BrandingAppIconCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherBrandingAppIconCompat

/**
 * The OrNull accessors give null for an unset field, so a missing variant stays null; xxxHigh uses
 * the plain getter and so always yields a value.
 */
fun Facade.BrandingAppIcon.asCompat(): BrandingAppIconCompat =
    PublisherBrandingAppIconCompat(
        lowOrNull?.asCompat(),
        mediumOrNull?.asCompat(),
        highOrNull?.asCompat(),
        xHighOrNull?.asCompat(),
        xxHighOrNull?.asCompat(),
        xxxHigh.asCompat()
    )

fun BrandingAppIconCompat.asProto(): Facade.BrandingAppIcon {
    val builder = Facade.BrandingAppIcon.newBuilder()

    // Protobuf message setters reject null, so each optional variant is set only when present and
    // otherwise left unset.
    if (low != null) { builder.setLow(low?.asProto()) }
    if (medium != null) { builder.setMedium(medium?.asProto()) }
    if (high != null) { builder.setHigh(high?.asProto()) }
    if (xHigh != null) { builder.setXHigh(xHigh?.asProto()) }
    if (xxHigh != null) { builder.setXxHigh(xxHigh?.asProto()) }
    builder.setXxxHigh(xxxHigh.asProto())

    return builder.build()
}
