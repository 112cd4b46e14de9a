package com.salesforce.mobile.publisher.facade.v1

/**
 * Constructs a [FacadeV1.SecuritySdk] using the [SecuritySdkKt] dsl.
 * @param block A lambda to configure the [SecuritySdkKt.Dsl]
 */
@kotlin.jvm.JvmName("_initializesecuritySdk")
public inline fun securitySdk(block: SecuritySdkKt.Dsl.() -> Unit): FacadeV1.SecuritySdk = SecuritySdkKt.Dsl._create(FacadeV1.SecuritySdk.newBuilder()).apply { block() }._build()
/**
 * Creates a new [FacadeV1.SecuritySdk] that is a copy of the current value and then applies
 * mutations in [block].
 * @param block A lambda to configure the [SecuritySdkKt.Dsl]
 */
@com.google.errorprone.annotations.CheckReturnValue
public inline fun FacadeV1.SecuritySdk.copy(block: SecuritySdkKt.Dsl.() -> Unit): FacadeV1.SecuritySdk = SecuritySdkKt.Dsl._create(this.toBuilder()).apply { block() }._build()
