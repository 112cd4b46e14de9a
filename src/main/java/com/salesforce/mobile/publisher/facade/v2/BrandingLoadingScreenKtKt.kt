/*
 * Adds a copy for editing an existing BrandingLoadingScreen and six OrNull getters that return a
 * slot's MediaAsset only when it is set. All of them share a Java class with brandingLoadingScreen
 * through the common JvmName.
 */
@file:kotlin.jvm.JvmName("BrandingLoadingScreenKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * The builder starts with the receiver's field values via toBuilder, so setting only high in the
 * block keeps the other five slots as they were, and the receiver itself stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen.copy(block: com.salesforce.mobile.publisher.facade.v2.BrandingLoadingScreenKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen =
  com.salesforce.mobile.publisher.facade.v2.BrandingLoadingScreenKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when hasLow is false, so callers get Kotlin null handling instead of a default
 * asset; each OrNull getter follows this pattern and can be called on a message or on a live
 * builder.
 */
val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreenOrBuilder.lowOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasLow()) getLow() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreenOrBuilder.mediumOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasMedium()) getMedium() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreenOrBuilder.highOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasHigh()) getHigh() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreenOrBuilder.xHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXHigh()) getXHigh() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreenOrBuilder.xxHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXxHigh()) getXxHigh() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreenOrBuilder.xxxHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXxxHigh()) getXxxHigh() else null
