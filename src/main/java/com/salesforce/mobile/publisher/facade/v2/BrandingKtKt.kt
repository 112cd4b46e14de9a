/*
 * Extends Branding with a copy that edits a builder seeded from an existing message, and with
 * OrNull getters that turn unset message fields into null. The shared JvmName places these in the
 * same Java class as branding.
 */
@file:kotlin.jvm.JvmName("BrandingKtKt")
@file:kotlin.jvm.JvmMultifileClass

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * toBuilder starts from the receiver's field values, so the block changes only what it touches and
 * the receiver keeps its values; CheckReturnValue flags callers that drop the new message.
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v2.Facade.Branding.copy(block: com.salesforce.mobile.publisher.facade.v2.BrandingKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.Branding =
  com.salesforce.mobile.publisher.facade.v2.BrandingKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Works on messages and builders alike; a Branding whose appIcon was never set, or was cleared,
 * yields null here instead of a default instance.
 */
val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingOrBuilder.appIconOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingAppIcon?
  get() = if (hasAppIcon()) getAppIcon() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingOrBuilder.pushIconOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingPushIcon?
  get() = if (hasPushIcon()) getPushIcon() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingOrBuilder.appIconRoundOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingAppIconRound?
  get() = if (hasAppIconRound()) getAppIconRound() else null

val com.salesforce.mobile.publisher.facade.v2.Facade.BrandingOrBuilder.loadingScreenOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.BrandingLoadingScreen?
  get() = if (hasLoadingScreen()) getLoadingScreen() else null
