/*
 * Builds and copies Facade.MobilePublisherAppMetadata messages through a Kotlin DSL block, and
 * gives nullable access to its message-typed fields. mobilePublisherAppMetadata starts from
 * newBuilder(), wraps it with Dsl._create, runs the block against the wrapper, then calls _build.
 * copy does the same starting from this.toBuilder(), so the receiver is left unchanged and the
 * result differs only in the fields the block touches. Each OrNull property checks the matching
 * has-method first and returns null for an unset field, because the plain getter returns a default
 * instance instead. The JvmName annotation fixes the name of the Java class that holds these
 * top-level functions.
 */
@file:kotlin.jvm.JvmName("MobilePublisherAppMetadataKtKt")

package com.salesforce.mobile.publisher.facade.v2

import com.google.errorprone.annotations.CheckReturnValue

/**
 * Convenience for [Facade.MobilePublisherAppMetadata]
 */
@kotlin.jvm.JvmName("-initializemobilePublisherAppMetadata")
inline fun mobilePublisherAppMetadata(block: com.salesforce.mobile.publisher.facade.v2.MobilePublisherAppMetadataKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata =
  com.salesforce.mobile.publisher.facade.v2.MobilePublisherAppMetadataKt.Dsl._create(com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata.newBuilder()).apply { block() }._build()
/**
 * Convenience for [Facade.MobilePublisherAppMetadata]
 */
@CheckReturnValue
inline fun com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata.copy(block: com.salesforce.mobile.publisher.facade.v2.MobilePublisherAppMetadataKt.Dsl.() -> kotlin.Unit): com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadata =
  com.salesforce.mobile.publisher.facade.v2.MobilePublisherAppMetadataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * The property extends the OrBuilder interface, so it works on both a built message and a live
 * builder. For example, a fresh newBuilder() gives null here until setConnectedApp is called.
 */
public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.connectedAppOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.ConnectedApp?
  get() = if (hasConnectedApp()) getConnectedApp() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.appCenterOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.AppCenter?
  get() = if (hasAppCenter()) getAppCenter() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.urlManagementOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.UrlManagement?
  get() = if (hasUrlManagement()) getUrlManagement() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.deviceOrientationOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.DeviceOrientation?
  get() = if (hasDeviceOrientation()) getDeviceOrientation() else null

/**
 * Like the others, this yields null only when hasSecuritySdk() is false; an explicitly set empty
 * SecuritySdk is still returned.
 */
public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.securitySdkOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.SecuritySdk?
  get() = if (hasSecuritySdk()) getSecuritySdk() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.salesforcePushOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.SalesforcePush?
  get() = if (hasSalesforcePush()) getSalesforcePush() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.brandingOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.Branding?
  get() = if (hasBranding()) getBranding() else null

public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.multiAppSsoIdentityProviderOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.MultiAppSsoIdentityProvider?
  get() = if (hasMultiAppSsoIdentityProvider()) getMultiAppSsoIdentityProvider() else null

/**
 * Clearing the field on a builder makes this property null again.
 */
public val com.salesforce.mobile.publisher.facade.v2.Facade.MobilePublisherAppMetadataOrBuilder.snapshotDetectionOrNull: com.salesforce.mobile.publisher.facade.v2.Facade.SnapshotDetection?
  get() = if (hasSnapshotDetection()) getSnapshotDetection() else null
