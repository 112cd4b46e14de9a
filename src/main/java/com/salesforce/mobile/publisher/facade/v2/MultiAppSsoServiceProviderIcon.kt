/*
 * Builds and copies Facade.MultiAppSsoServiceProviderIcon messages through a DSL block, and gives
 * nullable access to its six MediaAsset fields, low through xxxHigh. The builder function starts
 * from newBuilder() and copy starts from the receiver's toBuilder(). Both then pass through
 * Dsl._create, the block and _build, so copy returns a new message and leaves the original intact.
 * Each OrNull property consults the matching has-method and returns null for an unset field.
 */
@file:kotlin.jvm.JvmName("MultiAppSsoServiceProviderIconKtKt")

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Convenience for [Facade.MultiAppSsoServiceProviderIcon]
 */
@kotlin.jvm.JvmName("-initializemultiAppSsoServiceProviderIcon")
inline fun multiAppSsoServiceProviderIcon(block: com.salesforce.mobile.publisher.facade.v2.MultiAppSsoServiceProviderIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon =
  com.salesforce.mobile.publisher.facade.v2.MultiAppSsoServiceProviderIconKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon.newBuilder()).apply { block() }._build()
/**
 * Convenience for [Facade.MultiAppSsoServiceProviderIcon]
 */
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon.copy(block: com.salesforce.mobile.publisher.facade.v2.MultiAppSsoServiceProviderIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIcon =
  com.salesforce.mobile.publisher.facade.v2.MultiAppSsoServiceProviderIconKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Callers can tell an absent low asset from one set to an empty MediaAsset, because the getter
 * alone returns a default instance when the field is absent.
 */
public val com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIconOrBuilder.lowOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasLow()) getLow() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIconOrBuilder.mediumOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasMedium()) getMedium() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIconOrBuilder.highOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasHigh()) getHigh() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIconOrBuilder.xHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXHigh()) getXHigh() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIconOrBuilder.xxHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXxHigh()) getXxHigh() else null

/**
 * Follows the same has-then-get rule; a builder whose xxxHigh was cleared also yields null.
 */
public val com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoServiceProviderIconOrBuilder.xxxHighOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MediaAsset?
  get() = if (hasXxxHigh()) getXxxHigh() else null
