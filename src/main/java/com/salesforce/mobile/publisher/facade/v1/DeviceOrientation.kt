@file:JvmName("DeviceOrientationKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

/**
 * ```
 *An object representing the various screen orientations supported for the device.
 * ```
 */
@kotlin.jvm.JvmName("_initializedeviceOrientation")
fun deviceOrientation(block: com.salesforce.mobile.publisher.facade.v1.DeviceOrientationKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.DeviceOrientation =
  com.salesforce.mobile.publisher.facade.v1.DeviceOrientationKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.DeviceOrientation.newBuilder()).apply { block() }._build()
/**
 * ```
 *An object representing the various screen orientations supported for the device.
 * ```
 */
@CheckReturnValue
public inline fun FacadeV1.DeviceOrientation.copy(block: com.salesforce.mobile.publisher.facade.v1.DeviceOrientationKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.DeviceOrientation =
  com.salesforce.mobile.publisher.facade.v1.DeviceOrientationKt.Dsl._create(this.toBuilder()).apply { block() }._build()
