@file:kotlin.jvm.JvmName("UserPermissionKtKt")

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * ```
 * * Permission granted to a user
 * ```
 *
 * Protobuf type `com.salesforce.mobile.publisher.facade.v2.UserPermission`
 */
@kotlin.jvm.JvmName("-initializeuserPermission")
public inline fun userPermission(block: com.salesforce.mobile.publisher.facade.v2.UserPermissionKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission =
  com.salesforce.mobile.publisher.facade.v2.UserPermissionKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission.newBuilder()).apply { block() }._build()
/**
 * ```
 * * Permission granted to a user
 * ```
 *
 * Protobuf type `com.salesforce.mobile.publisher.facade.v2.UserPermission`
 */
@kotlin.jvm.JvmSynthetic
@CheckReturnValue
public inline fun com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission.copy(block: com.salesforce.mobile.publisher.facade.v2.UserPermissionKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.UserPermission =
  com.salesforce.mobile.publisher.facade.v2.UserPermissionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
