/*
 * Builds MarketingCloudPush messages by running the caller's block on MarketingCloudPushKt.Dsl
 * over a protobuf builder and returning the built message.
 */
package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Uses a new builder, so strings, flags and the environment that the block does not set keep their
 * defaults.
 */
@kotlin.jvm.JvmName("_initializemarketingCloudPush")
public inline fun marketingCloudPush(block: com.salesforce.mobile.publisher.facade.v2.MarketingCloudPushKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush =
  com.salesforce.mobile.publisher.facade.v2.MarketingCloudPushKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush.newBuilder()).apply { block() }._build()

/**
 * Copies this message into a builder, applies the block's changes and returns a new message;
 * fields the block does not touch carry over, and the receiver is not modified.
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
public inline fun com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush.copy(block: com.salesforce.mobile.publisher.facade.v2.MarketingCloudPushKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MarketingCloudPush =
  com.salesforce.mobile.publisher.facade.v2.MarketingCloudPushKt.Dsl._create(this.toBuilder()).apply { block() }._build()
