/*
 * Builds ConnectedApp messages by wrapping a protobuf builder in ConnectedAppKt.Dsl, running the
 * caller's block on it, then calling build to return the finished message.
 */
package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Starts from an empty builder, so fields the block leaves unset keep their default values.
 */
@kotlin.jvm.JvmName("_initializeconnectedApp")
public inline fun connectedApp(block: com.salesforce.mobile.publisher.facade.v2.ConnectedAppKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp =
  com.salesforce.mobile.publisher.facade.v2.ConnectedAppKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp.newBuilder()).apply { block() }._build()

/**
 * Seeds the builder from this message, which stays unchanged, so the returned copy must be used.
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
public inline fun com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp.copy(block: com.salesforce.mobile.publisher.facade.v2.ConnectedAppKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp =
  com.salesforce.mobile.publisher.facade.v2.ConnectedAppKt.Dsl._create(this.toBuilder()).apply { block() }._build()
