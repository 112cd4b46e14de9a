/*
 * Top-level entry points for building UrlManagement messages. urlManagement starts from a fresh
 * builder, and copy starts from a builder of an existing message; both run the block on a Dsl and
 * return the built result.
 */
@file:kotlin.jvm.JvmName("UrlManagementKtKt")

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Protobuf type `com.salesforce.mobile.publisher.facade.v2.UrlManagement`
 */
@kotlin.jvm.JvmName("-initializeurlManagement")
public inline fun urlManagement(block: com.salesforce.mobile.publisher.facade.v2.UrlManagementKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement =
  com.salesforce.mobile.publisher.facade.v2.UrlManagementKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement.newBuilder()).apply { block() }._build()

/**
 * CheckReturnValue flags calls that ignore the result, because copy returns a new message and
 * leaves the receiver unchanged. toBuilder fills the Dsl with every existing field, so the block
 * only needs to state the changes.
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
public inline fun com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement.copy(block: com.salesforce.mobile.publisher.facade.v2.UrlManagementKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement =
  com.salesforce.mobile.publisher.facade.v2.UrlManagementKt.Dsl._create(this.toBuilder()).apply { block() }._build()
