/*
 * Gives FacadeV1.MobilePublisherAppMetadata two construction paths: one starts from a new builder,
 * the other from toBuilder on an existing message, and both run the caller's block on a
 * MobilePublisherAppMetadataKt.Dsl before _build returns a fresh message, leaving any original
 * unchanged. The extension properties that follow read sub-messages from either a built message or
 * a builder, and turn an unset field into null.
 */
package com.salesforce.mobile.publisher.facade.v1

/**
 * Constructs a [FacadeV1.MobilePublisherAppMetadata] using the [MobilePublisherAppMetadataKt] dsl.
 * @param block A lambda to configure the [MobilePublisherAppMetadataKt.Dsl]
 */
@kotlin.jvm.JvmName("_initializemobilePublisherAppMetadata")
public inline fun mobilePublisherAppMetadata(block: MobilePublisherAppMetadataKt.Dsl.() -> Unit): FacadeV1.MobilePublisherAppMetadata = MobilePublisherAppMetadataKt.Dsl._create(FacadeV1.MobilePublisherAppMetadata.newBuilder()).apply { block() }._build()
/**
 * Creates a new [FacadeV1.MobilePublisherAppMetadata] that is a copy of the current value and then
 * applies mutations in [block].
 * @param block A lambda to configure the [MobilePublisherAppMetadataKt.Dsl]
 */
@com.google.errorprone.annotations.CheckReturnValue
public inline fun FacadeV1.MobilePublisherAppMetadata.copy(block: MobilePublisherAppMetadataKt.Dsl.() -> Unit): FacadeV1.MobilePublisherAppMetadata = MobilePublisherAppMetadataKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Checking hasConnectedApp first matters because the plain getter returns the default ConnectedApp
 * when the field is unset, so without the check callers could not tell an absent field from an
 * empty one.
 */
public val FacadeV1.MobilePublisherAppMetadataOrBuilder.connectedAppOrNull: FacadeV1.ConnectedApp?
  get() = if (hasConnectedApp()) getConnectedApp() else null

public val FacadeV1.MobilePublisherAppMetadataOrBuilder.appCenterOrNull: FacadeV1.AppCenter?
  get() = if (hasAppCenter()) getAppCenter() else null

public val FacadeV1.MobilePublisherAppMetadataOrBuilder.urlManagementOrNull: FacadeV1.UrlManagement?
  get() = if (hasUrlManagement()) getUrlManagement() else null

public val FacadeV1.MobilePublisherAppMetadataOrBuilder.deviceOrientationOrNull: FacadeV1.DeviceOrientation?
  get() = if (hasDeviceOrientation()) getDeviceOrientation() else null

public val FacadeV1.MobilePublisherAppMetadataOrBuilder.securitySdkOrNull: FacadeV1.SecuritySdk?
  get() = if (hasSecuritySdk()) getSecuritySdk() else null

public val FacadeV1.MobilePublisherAppMetadataOrBuilder.salesforcePushOrNull: FacadeV1.SalesforcePush?
  get() = if (hasSalesforcePush()) getSalesforcePush() else null

public val FacadeV1.MobilePublisherAppMetadataOrBuilder.brandingOrNull: FacadeV1.Branding?
  get() = if (hasBranding()) getBranding() else null

public val FacadeV1.MobilePublisherAppMetadataOrBuilder.multiAppSsoIdentityProviderOrNull: FacadeV1.MultiAppSsoIdentityProvider?
  get() = if (hasMultiAppSsoIdentityProvider()) getMultiAppSsoIdentityProvider() else null

/**
 * Like every accessor here it is declared on the OrBuilder interface, so it also works on a
 * builder that is still being filled in.
 */
public val FacadeV1.MobilePublisherAppMetadataOrBuilder.snapshotDetectionOrNull: FacadeV1.SnapshotDetection?
  get() = if (hasSnapshotDetection()) getSnapshotDetection() else null
