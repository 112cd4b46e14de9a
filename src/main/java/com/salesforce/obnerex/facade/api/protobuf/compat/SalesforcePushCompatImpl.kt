/*
 * Copies the Salesforce push sender id between the protobuf message and the compat object in both
 * directions; no other field is carried.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.SalesforcePushCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherSalesforcePushCompat

fun Facade.SalesforcePush.asCompat(): SalesforcePushCompat =
    PublisherSalesforcePushCompat(
        senderId = this.senderId
    )

fun SalesforcePushCompat.asProto(): Facade.SalesforcePush =
    Facade.SalesforcePush.newBuilder()
        .setSenderId(this.senderId)
        .build()
