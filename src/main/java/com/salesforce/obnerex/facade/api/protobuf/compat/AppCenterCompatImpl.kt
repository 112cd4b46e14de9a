/*
 * Converts app center settings between the protobuf Facade.AppCenter message and the
 * AppCenterCompat type, copying secret, name and owner field for field in each direction.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.AppCenterCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherAppCenterCompat

fun Facade.AppCenter.asCompat(): AppCenterCompat = PublisherAppCenterCompat(
    appSecret = appSecret,
    name = name,
    owner = owner
)

fun AppCenterCompat.asProto(): Facade.AppCenter =
    Facade.AppCenter.newBuilder().setAppSecret(appSecret).setName(name).setOwner(owner).build()
