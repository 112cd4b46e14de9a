/*
 * Extends BrandingPushIcon with a copy that edits a builder seeded from an existing message, and
 * with OrNull getters over the six slots. Through the shared JvmName these join brandingPushIcon
 * in one Java class.
 */
@file:kotlin.jvm.JvmName("BrandingPushIconKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Returns a new message while the receiver keeps its values, so ignoring the result loses the
 * edits; CheckReturnValue flags that mistake.
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIcon.copy(block: com.salesforce.mobile.publisher.facade.v2.BrandingPushIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIcon =
  com.salesforce.mobile.publisher.facade.v2.BrandingPushIconKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Each OrNull getter checks its has method first; an icon built with only medium set gives null
 * here and a MediaAsset from mediumOrNull.
 */
val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIconOrBuilder.lowOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasLow()) getLow() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIconOrBuilder.mediumOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasMedium()) getMedium() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIconOrBuilder.highOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasHigh()) getHigh() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIconOrBuilder.xHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXHigh()) getXHigh() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIconOrBuilder.xxHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXxHigh()) getXxHigh() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIconOrBuilder.xxxHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXxxHigh()) getXxxHigh() else null
