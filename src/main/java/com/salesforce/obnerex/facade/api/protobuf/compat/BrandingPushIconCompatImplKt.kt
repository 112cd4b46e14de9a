/*
 * Converts a branding push icon between the protobuf message and the compat interface, one density
 * slot at a time from low to xxxHigh, with each slot handled by its own asCompat or asProto.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.mobile.publisher.facade.v2.highOrNull
import com.salesforce.mobile.publisher.facade.v2.lowOrNull
import com.salesforce.mobile.publisher.facade.v2.mediumOrNull
import com.salesforce.mobile.publisher.facade.v2.xHighOrNull
import com.salesforce.mobile.publisher.facade.v2.xxHighOrNull
import com.salesforce.obnerex.facade.api.BrandingPushIconCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherBrandingPushIconCompat

/**
 * The five slots from low to xxHigh are read through nullable accessors and stay null when absent,
 * while xxxHigh is read through its plain getter and so is always converted.
 */
fun Facade.BrandingPushIcon.asCompat(): BrandingPushIconCompat =
  PublisherBrandingPushIconCompat(
    low = this.lowOrNull?.asCompat(),
    medium = this.mediumOrNull?.asCompat(),
    high = this.highOrNull?.asCompat(),
    xHigh = this.xHighOrNull?.asCompat(),
    xxHigh = this.xxHighOrNull?.asCompat(),
    xxxHigh = this.xxxHigh.asCompat()
  )

fun BrandingPushIconCompat.asProto(): Facade.BrandingPushIcon {

  // Each slot is set only when non-null, because a protobuf setter rejects null, so an absent slot
  // stays unset in the built message.
  return Facade.BrandingPushIcon.newBuilder().also { builder ->
    low?.let {
      builder.low = low?.asProto()
    }
    medium?.let {
      builder.medium = medium?.asProto()
    }
    high?.let {
      builder.high = high?.asProto()
    }
    xHigh?.let {
      builder.xHigh = xHigh?.asProto()
    }
    xxHigh?.let {
      builder.xxHigh = xxHigh?.asProto()
    }
    xxxHigh?.let {
      builder.xxxHigh = xxxHigh?.asProto()
    }
  }.build()
}
