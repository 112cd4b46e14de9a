package com.salesforce.mobile.publisher.facade.v1

/**
 * Constructs a [FacadeV1.MultiAppSsoIdentityProvider] using the [MultiAppSsoIdentityProviderKt] dsl.
 * @param block A lambda to configure the [MultiAppSsoIdentityProviderKt.Dsl]
 */
@kotlin.jvm.JvmName("_initializemultiAppSsoIdentityProvider")
public inline fun multiAppSsoIdentityProvider(block: MultiAppSsoIdentityProviderKt.Dsl.() -> Unit): FacadeV1.MultiAppSsoIdentityProvider = MultiAppSsoIdentityProviderKt.Dsl._create(FacadeV1.MultiAppSsoIdentityProvider.newBuilder()).apply { block() }._build()
/**
 * Creates a new [FacadeV1.MultiAppSsoIdentityProvider] that is a copy of the current value and then
 * applies mutations in [block].
 * @param block A lambda to configure the [MultiAppSsoIdentityProviderKt.Dsl]
 */
@com.google.errorprone.annotations.CheckReturnValue
public inline fun FacadeV1.MultiAppSsoIdentityProvider.copy(block: MultiAppSsoIdentityProviderKt.Dsl.() -> Unit): FacadeV1.MultiAppSsoIdentityProvider = MultiAppSsoIdentityProviderKt.Dsl._create(this.toBuilder()).apply { block() }._build()
