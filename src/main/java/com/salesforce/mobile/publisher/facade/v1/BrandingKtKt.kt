/*
 * Offers branding { } to build a Branding from a new builder, copy { } to derive a changed one
 * from an existing message, and four nullable views of its nested message fields.
 */
@file:JvmName("BrandingKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Nested builders compose. In branding { appIcon = brandingAppIcon { } }, the inner block finishes
 * first, so hasAppIcon is true even though that icon has no fields set.
 */
@kotlin.jvm.JvmName("-initializebranding")
inline fun branding(block: com.salesforce.mobile.publisher.facade.v1.BrandingKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding =
  com.salesforce.mobile.publisher.facade.v1.BrandingKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding.newBuilder()).apply { block() }._build()
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding.copy(block: com.salesforce.mobile.publisher.facade.v1.BrandingKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.Branding =
  com.salesforce.mobile.publisher.facade.v1.BrandingKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Each OrNull property returns null when the field is unset and the stored message otherwise. It
 * reads alike from a built Branding or from a builder, since both implement BrandingOrBuilder.
 */
val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingOrBuilder.logoOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingLogo?
  get() = if (hasLogo()) logo else null

val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingOrBuilder.appIconOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon?
  get() = if (hasAppIcon()) appIcon else null

val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingOrBuilder.pushIconOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingPushIcon?
  get() = if (hasPushIcon()) pushIcon else null

val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingOrBuilder.adaptiveIconOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon?
  get() = if (hasAdaptiveIcon()) adaptiveIcon else null
