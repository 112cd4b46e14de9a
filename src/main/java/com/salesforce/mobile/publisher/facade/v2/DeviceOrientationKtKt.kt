/*
 * Builds DeviceOrientation messages: each function hands a protobuf builder to
 * DeviceOrientationKt.Dsl, runs the block to fill the phone and tablet lists, then builds.
 */
package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Begins with empty phone and tablet lists.
 */
@kotlin.jvm.JvmName("_initializedeviceOrientation")
public inline fun deviceOrientation(block: com.salesforce.mobile.publisher.facade.v2.DeviceOrientationKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation =
  com.salesforce.mobile.publisher.facade.v2.DeviceOrientationKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation.newBuilder()).apply { block() }._build()

/**
 * Starts from this message's lists, so adding appends to the orientations already there; clear a
 * list first to replace it. The receiver is left untouched.
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
public inline fun com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation.copy(block: com.salesforce.mobile.publisher.facade.v2.DeviceOrientationKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation =
  com.salesforce.mobile.publisher.facade.v2.DeviceOrientationKt.Dsl._create(this.toBuilder()).apply { block() }._build()
