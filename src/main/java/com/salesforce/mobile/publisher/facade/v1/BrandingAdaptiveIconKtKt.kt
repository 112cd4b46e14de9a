/*
 * Kotlin constructors for BrandingAdaptiveIcon: a fresh build from an empty builder, a copy that
 * starts from an existing message's fields, and a nullable view of xxxHigh.
 */
@file:JvmName("BrandingAdaptiveIconKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

/**
 * The hyphen in the JVM name is not a legal Java identifier, so Java source cannot call this
 * inline helper by name.
 */
@kotlin.jvm.JvmName("-initializebrandingAdaptiveIcon")
inline fun brandingAdaptiveIcon(block: com.salesforce.mobile.publisher.facade.v1.BrandingAdaptiveIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon =
  com.salesforce.mobile.publisher.facade.v1.BrandingAdaptiveIconKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon.newBuilder()).apply { block() }._build()
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon.copy(block: com.salesforce.mobile.publisher.facade.v1.BrandingAdaptiveIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIcon =
  com.salesforce.mobile.publisher.facade.v1.BrandingAdaptiveIconKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when xxxHigh is unset, instead of the default instance the plain getter gives.
 */
val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAdaptiveIconOrBuilder.xxxHighOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasXxxHigh()) xxxHigh else null
