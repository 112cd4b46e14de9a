@file:JvmName("MediaAssetKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

/**
 * ```
 *Representation of an asset's media types and properties.
 * ```
 */
@kotlin.jvm.JvmName("_initializemediaAsset")
fun mediaAsset(block: com.salesforce.mobile.publisher.facade.v1.MediaAssetKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset =
  com.salesforce.mobile.publisher.facade.v1.MediaAssetKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset.newBuilder()).apply { block() }._build()
/**
 * ```
 *Representation of an asset's media types and properties.
 * ```
 */
@CheckReturnValue
public inline fun FacadeV1.MediaAsset.copy(block: com.salesforce.mobile.publisher.facade.v1.MediaAssetKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.MediaAsset =
  com.salesforce.mobile.publisher.facade.v1.MediaAssetKt.Dsl._create(this.toBuilder()).apply { block() }._build()
