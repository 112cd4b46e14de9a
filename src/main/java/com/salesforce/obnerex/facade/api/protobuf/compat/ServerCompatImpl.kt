/*
 * Converts a server entry between the protobuf message and the compat object, copying its url,
 * label and the isLwr and hasSlashS flags one field at a time each way.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.ServerCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherServerCompat

fun Facade.Server.asCompat(): ServerCompat =
    PublisherServerCompat(
        url=this.url,
        isLwr = this.isLwr,
        hasSlashS = this.hasSlashS,
        label = this.label
    )

/**
 * setUrl and setLabel throw on null, so both must hold a value for the build to succeed.
 */
fun ServerCompat.asProto(): Facade.Server =
    Facade.Server.newBuilder()
        .setUrl(this.url)
        .setIsLwr(this.isLwr)
        .setHasSlashS(this.hasSlashS)
        .setLabel(this.label).build()
