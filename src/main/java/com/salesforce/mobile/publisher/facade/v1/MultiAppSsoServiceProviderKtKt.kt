package com.salesforce.mobile.publisher.facade.v1

/**
 * Constructs a [FacadeV1.MultiAppSsoServiceProvider] using the [MultiAppSsoServiceProviderKt] dsl.
 * @param block A lambda to configure the [MultiAppSsoServiceProviderKt.Dsl]
 */
@kotlin.jvm.JvmName("_initializemultiAppSsoServiceProvider")
public inline fun multiAppSsoServiceProvider(block: MultiAppSsoServiceProviderKt.Dsl.() -> Unit): FacadeV1.MultiAppSsoServiceProvider = MultiAppSsoServiceProviderKt.Dsl._create(FacadeV1.MultiAppSsoServiceProvider.newBuilder()).apply { block() }._build()
/**
 * Creates a new [FacadeV1.MultiAppSsoServiceProvider] that is a copy of the current value and then
 * applies mutations in [block].
 * @param block A lambda to configure the [MultiAppSsoServiceProviderKt.Dsl]
 */
@com.google.errorprone.annotations.CheckReturnValue
public inline fun FacadeV1.MultiAppSsoServiceProvider.copy(block: MultiAppSsoServiceProviderKt.Dsl.() -> Unit): FacadeV1.MultiAppSsoServiceProvider = MultiAppSsoServiceProviderKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Null when icon is unset, unlike getIcon(), which returns a default MediaAsset; this works on
 * both built messages and builders through the OrBuilder interface.
 */
public val FacadeV1.MultiAppSsoServiceProviderOrBuilder.iconOrNull: FacadeV1.MediaAsset?
  get() = if (hasIcon()) getIcon() else null
