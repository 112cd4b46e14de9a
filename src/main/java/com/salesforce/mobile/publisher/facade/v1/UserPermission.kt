/*
 * Builds FacadeV1.UserPermission messages by running a DSL block against a protobuf builder,
 * starting either empty or from an existing message.
 */
@file:JvmName("UserPermissionKtKt")

package com.salesforce.mobile.publisher.facade.v1

import com.google.errorprone.annotations.CheckReturnValue

@JvmName("_initializeuserPermission")
inline fun userPermission(block: UserPermissionKt.Dsl.() -> Unit): FacadeV1.UserPermission =
  UserPermissionKt.Dsl._create(FacadeV1.UserPermission.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so the receiver stays unchanged and any field the block leaves alone
 * keeps its value. The result must be used.
 */
@CheckReturnValue
public inline fun FacadeV1.UserPermission.copy(block: UserPermissionKt.Dsl.() -> Unit): FacadeV1.UserPermission =
  UserPermissionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
