/*
 * connectedApp builds a new ConnectedApp from a block; copy edits a copy of an existing one,
 * leaving the original unchanged.
 */
package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

@kotlin.jvm.JvmName("_initializeconnectedApp")
public inline fun connectedApp(block: com.salesforce.mobile.publisher.facade.v1.ConnectedAppKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp =
  com.salesforce.mobile.publisher.facade.v1.ConnectedAppKt.Dsl._create(com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp.newBuilder()).apply { block() }._build()
/**
 * Scopes already on the receiver stay in the list, so += appends to them.
 */
@CheckReturnValue
@kotlin.jvm.JvmSynthetic
public inline fun com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp.copy(block: com.salesforce.mobile.publisher.facade.v1.ConnectedAppKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v1.FacadeV1.ConnectedApp =
  com.salesforce.mobile.publisher.facade.v1.ConnectedAppKt.Dsl._create(this.toBuilder()).apply { block() }._build()
