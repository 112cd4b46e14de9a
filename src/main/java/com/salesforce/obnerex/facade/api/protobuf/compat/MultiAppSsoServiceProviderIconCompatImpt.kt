/*
 * Converts a service icon holding up to six density variants, low through xxxHigh, between its
 * protobuf and compat forms. Reading takes each variant through its OrNull extension and converts
 * it only when that gives a value. Writing sets only the variants that are non-null and leaves the
 * others unset in the message. Each variant is converted by its own asCompat or asProto.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.mobile.publisher.facade.v2.highOrNull
import com.salesforce.mobile.publisher.facade.v2.lowOrNull
import com.salesforce.mobile.publisher.facade.v2.mediumOrNull
import com.salesforce.mobile.publisher.facade.v2.xHighOrNull
import com.salesforce.mobile.publisher.facade.v2.xxHighOrNull
import com.salesforce.mobile.publisher.facade.v2.xxxHighOrNull
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderIconCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherMultiAppSsoServiceProviderIconCompat

fun Facade.MultiAppSsoServiceProviderIcon.asCompat(): MultiAppSsoServiceProviderIconCompat =
    PublisherMultiAppSsoServiceProviderIconCompat(
        low = this.lowOrNull?.asCompat(),
        medium = this.mediumOrNull?.asCompat(),
        high = this.highOrNull?.asCompat(),
        xHigh = this.xHighOrNull?.asCompat(),
        xxHigh = this.xxHighOrNull?.asCompat(),
        xxxHigh = this.xxxHighOrNull?.asCompat()
    )

fun MultiAppSsoServiceProviderIconCompat.asProto(): Facade.MultiAppSsoServiceProviderIcon =
    Facade.MultiAppSsoServiceProviderIcon.newBuilder()
        .also { builder ->
            this.low?.apply { builder.setLow(this.asProto()) }
            // Inside apply, this refers to the variant, not the icon. So this.asProto() converts
            // that variant and does not recurse into this function.
            this.medium?.apply { builder.setMedium(this.asProto()) }
            this.high?.apply { builder.setHigh(this.asProto()) }
            this.xHigh?.apply { builder.setXHigh(this.asProto()) }
            this.xxHigh?.apply { builder.setXxHigh(this.asProto()) }
            this.xxxHigh?.apply { builder.setXxxHigh(this.asProto()) }
        }
        .build()
