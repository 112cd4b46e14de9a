/*
 * Top-level entry points for the BrandingLogo scope. brandingLogo builds a fresh message, and copy
 * derives a changed message from an existing one. The OrNull properties read the optional size
 * fields as nullable values. Both builders run the caller's block against a Dsl wrapping the
 * builder, then build once when the block returns.
 */
package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

/**
 * A block that sets nothing yields a message with all six size fields unset.
 */
@kotlin.jvm.JvmName("_initializebrandingLogo")
public inline fun brandingLogo(block: com.salesforce.mobile.publisher.facade.v1.BrandingLogoKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo =
  com.salesforce.mobile.publisher.facade.v1.BrandingLogoKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder, so fields the block leaves alone keep the receiver's values; the receiver
 * itself is unchanged, which is why an ignored result is flagged.
 */
@CheckReturnValue
@kotlin.jvm.JvmSynthetic
public inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo.copy(block: com.salesforce.mobile.publisher.facade.v1.BrandingLogoKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo =
  com.salesforce.mobile.publisher.facade.v1.BrandingLogoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Declared on the OrBuilder interface, so these work on built messages and on builders alike; an
 * unset low gives null here, where low alone gives the default MediaAsset.
 */
public val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogoOrBuilder.lowOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasLow()) low else null

public val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogoOrBuilder.mediumOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasMedium()) medium else null

public val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogoOrBuilder.highOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasHigh()) high else null

public val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogoOrBuilder.xHighOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasXHigh()) xHigh else null

public val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogoOrBuilder.xxHighOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasXxHigh()) xxHigh else null

public val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogoOrBuilder.xxxHighOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasXxxHigh()) xxxHigh else null
