package com.salesforce.mobile.publisher.facade.v1

/**
 * Constructs a [FacadeV1.SalesforcePush] using the [SalesforcePushKt] dsl.
 * @param block A lambda to configure the [SalesforcePushKt.Dsl]
 */
@kotlin.jvm.JvmName("_initializesalesforcePush")
public inline fun salesforcePush(block: SalesforcePushKt.Dsl.() -> Unit): FacadeV1.SalesforcePush = SalesforcePushKt.Dsl._create(FacadeV1.SalesforcePush.newBuilder()).apply { block() }._build()
/**
 * Creates a new [FacadeV1.SalesforcePush] that is a copy of the current value and then applies
 * mutations in [block].
 * @param block A lambda to configure the [SalesforcePushKt.Dsl]
 */
@com.google.errorprone.annotations.CheckReturnValue
public inline fun FacadeV1.SalesforcePush.copy(block: SalesforcePushKt.Dsl.() -> Unit): FacadeV1.SalesforcePush = SalesforcePushKt.Dsl._create(this.toBuilder()).apply { block() }._build()
