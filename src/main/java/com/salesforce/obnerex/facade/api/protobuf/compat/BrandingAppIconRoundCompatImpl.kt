/*
 * Maps the round app icon's six density variants between the protobuf Facade.BrandingAppIconRound
 * message and BrandingAppIconRoundCompat. Unlike the square icon, every variant including xxxHigh
 * is optional in both directions: unset proto fields become null, and null compat fields leave the
 * proto field unset.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.mobile.publisher.facade.v2.highOrNull
import com.salesforce.mobile.publisher.facade.v2.lowOrNull
import com.salesforce.mobile.publisher.facade.v2.mediumOrNull
import com.salesforce.mobile.publisher.facade.v2.xHighOrNull
import com.salesforce.mobile.publisher.facade.v2.xxHighOrNull
import com.salesforce.mobile.publisher.facade.v2.xxxHighOrNull
import com.salesforce.obnerex.facade.api.BrandingAppIconRoundCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherBrandingAppIconRoundCompat

fun Facade.BrandingAppIconRound.asCompat(): BrandingAppIconRoundCompat {
    // Despite its name, builder is the received message itself, not a protobuf Builder.
    val builder = this
    return PublisherBrandingAppIconRoundCompat(
        builder.lowOrNull?.asCompat(),
        builder.mediumOrNull?.asCompat(),
        builder.highOrNull?.asCompat(),
        builder.xHighOrNull?.asCompat(),
        builder.xxHighOrNull?.asCompat(),
        builder.xxxHighOrNull?.asCompat()
    )
}

fun BrandingAppIconRoundCompat.asProto(): Facade.BrandingAppIconRound {
    val builder = Facade.BrandingAppIconRound.newBuilder()

    // Each check matters because protobuf message setters throw on null; a skipped variant later
    // reads back as null through its OrNull accessor.
    if (low != null) { builder.setLow(low?.asProto()) }
    if (medium != null) { builder.setMedium(medium?.asProto()) }
    if (high != null) { builder.setHigh(high?.asProto()) }
    if (xHigh != null) { builder.setXHigh(xHigh?.asProto()) }
    if (xxHigh != null) { builder.setXxHigh(xxHigh?.asProto()) }
    if (xxxHigh != null) { builder.setXxxHigh(xxxHigh?.asProto()) }

    return builder.build()
}
