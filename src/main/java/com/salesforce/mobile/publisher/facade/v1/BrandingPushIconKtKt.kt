/*
 * Entry points for BrandingPushIcon: brandingPushIcon runs a block on a fresh builder, copy runs
 * it on a builder seeded from an existing message, and xxxHighOrNull turns an unset field into
 * null.
 */
package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

@kotlin.jvm.JvmName("_initializebrandingPushIcon")
public inline fun brandingPushIcon(block: com.salesforce.mobile.publisher.facade.v1.BrandingPushIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon =
  com.salesforce.mobile.publisher.facade.v1.BrandingPushIconKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon.newBuilder()).apply { block() }._build()
/**
 * The receiver stays unchanged, and only the returned message carries the block's edits, so
 * discarding the result discards the edits.
 */
@CheckReturnValue
@kotlin.jvm.JvmSynthetic
public inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon.copy(block: com.salesforce.mobile.publisher.facade.v1.BrandingPushIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon =
  com.salesforce.mobile.publisher.facade.v1.BrandingPushIconKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIconOrBuilder.xxxHighOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasXxxHigh()) xxxHigh else null
