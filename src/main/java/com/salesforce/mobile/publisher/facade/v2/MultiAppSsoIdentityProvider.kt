@file:kotlin.jvm.JvmName("MultiAppSsoIdentityProviderKtKt")

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Convenience for [Facade.MultiAppSsoIdentityProvider]
 */
@kotlin.jvm.JvmName("-initializemultiAppSsoIdentityProvider")
inline fun multiAppSsoIdentityProvider(block: com.salesforce.mobile.publisher.facade.v2.MultiAppSsoIdentityProviderKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider =
  com.salesforce.mobile.publisher.facade.v2.MultiAppSsoIdentityProviderKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider.newBuilder()).apply { block() }._build()
/**
 * Convenience for [Facade.MultiAppSsoIdentityProvider]
 */
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider.copy(block: com.salesforce.mobile.publisher.facade.v2.MultiAppSsoIdentityProviderKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider =
  com.salesforce.mobile.publisher.facade.v2.MultiAppSsoIdentityProviderKt.Dsl._create(this.toBuilder()).apply { block() }._build()
