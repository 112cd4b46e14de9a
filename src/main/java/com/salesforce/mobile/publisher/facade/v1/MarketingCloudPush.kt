@file:JvmName("MarketingCloudPushKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

/**
 * ```
 *Marketing Cloud Push configuration data required by the Marketing Cloud mobile SDK.
 * ```
 */
@kotlin.jvm.JvmName("_initializemarketingCloudPush")
fun marketingCloudPush(block: com.salesforce.mobile.publisher.facade.v1.MarketingCloudPushKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush =
  com.salesforce.mobile.publisher.facade.v1.MarketingCloudPushKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush.newBuilder()).apply { block() }._build()
/**
 * ```
 *Marketing Cloud Push configuration data required by the Marketing Cloud mobile SDK.
 * ```
 */
@CheckReturnValue
public inline fun FacadeV1.MarketingCloudPush.copy(block: com.salesforce.mobile.publisher.facade.v1.MarketingCloudPushKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.MarketingCloudPush =
  com.salesforce.mobile.publisher.facade.v1.MarketingCloudPushKt.Dsl._create(this.toBuilder()).apply { block() }._build()
