/*
 * Builds BrandingAppIcon messages from a DSL block, either from scratch or starting from an
 * existing message, and exposes xxxHigh as null when unset.
 */
@file:JvmName("BrandingAppIconKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

@kotlin.jvm.JvmName("-initializebrandingAppIcon")
inline fun brandingAppIcon(block: com.salesforce.mobile.publisher.facade.v1.BrandingAppIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon =
  com.salesforce.mobile.publisher.facade.v1.BrandingAppIconKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon.newBuilder()).apply { block() }._build()
/**
 * For example, icon.copy { clearXxxHigh() } returns a message without xxxHigh while icon itself
 * still has it.
 */
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon.copy(block: com.salesforce.mobile.publisher.facade.v1.BrandingAppIconKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIcon =
  com.salesforce.mobile.publisher.facade.v1.BrandingAppIconKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Checks presence first because the plain getter never returns null.
 */
val com.salesforce.mobile.publisher.facade.v1.FacadeV1.BrandingAppIconOrBuilder.xxxHighOrNull: com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset?
  get() = if (hasXxxHigh()) xxxHigh else null
