/*
 * Carries the single enabled flag of the security SDK setting between the protobuf message and the
 * compat object, unchanged in both directions.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.SecuritySdkCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherSecuritySdkCompat

fun Facade.SecuritySdk.asCompat(): SecuritySdkCompat =
    PublisherSecuritySdkCompat(
        enabled = this.enabled
    )

fun SecuritySdkCompat.asProto(): Facade.SecuritySdk =
    Facade.SecuritySdk.newBuilder()
        .setEnabled(this.enabled)
        .build()
