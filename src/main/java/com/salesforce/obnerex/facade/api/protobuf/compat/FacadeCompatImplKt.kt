package com.salesforce.obnerex.facade.api.protobuf.compat

import com.google.protobuf.ProtocolMessageEnum
import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.AppTypeCompat
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.MobileOsCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherFacadeCompat

/**
 * The when blocks have no else branch, so a new AppType or MobileOS constant stops this from
 * compiling until it is mapped.
 */
fun Facade.MobilePublisherAppMetadata.asCompat(): PublisherFacadeCompat {
  return PublisherFacadeCompat(
    version = version,
    versionCode = versionCode,
    appName = appName,
    appId = appId,
    appType = when (requireNotNull(type)) {
      Facade.AppType.SAPP -> AppTypeCompat.SAPP
      Facade.AppType.EXPERIENCE -> AppTypeCompat.EXPERIENCE
      Facade.AppType.UNRECOGNIZED -> AppTypeCompat.UNRECOGNIZED
    },
    mobileOs = when (requireNotNull(mobileOS)) {
      Facade.MobileOS.ANDROID -> MobileOsCompat.ANDROID
      Facade.MobileOS.IOS -> MobileOsCompat.IOS
      Facade.MobileOS.UNRECOGNIZED -> MobileOsCompat.UNRECOGNIZED
    },
    connectedApp = connectedApp.asCompat(),
    appCenter = appCenter.asCompat(),
    deepLinkPatterns = deepLinkPatternsList.toList(),
    marketingCloudPushes = marketingCloudPushesList.map { it.asCompat() },
    servers = serversList.map { it.asCompat() },
    userPermissions = userPermissionsList.map { it.asCompat() },
    urlManagement = urlManagement.asCompat(),
    salesforcePush = salesforcePush.asCompat(),
    branding = branding.asCompat(),
    securitySDK = securitySdk.asCompat(),
    multiAppSsoServiceProviders = multiAppSsoServiceProvidersList.map { it.asCompat() },
    multiAppSsoIdentityProvider = multiAppSsoIdentityProvider.asCompat()
  )
}

/**
 * Repeated fields are cleared before addAll, so a builder that already holds entries (such as one
 * from toBuilder()) ends up with exactly the compat lists.
 */
fun FacadeCompat.asProtoFromBuilder(builder: Facade.MobilePublisherAppMetadata.Builder): Facade.MobilePublisherAppMetadata {
  return builder
    .clearDeepLinkPatterns().clearMarketingCloudPushes().clearServers().clearUserPermissions()
    .clearMultiAppSsoServiceProviders()
    .setVersion(version)
    .setVersionCode(versionCode)
    .setAppName(appName)
    .setAppId(appId)
    .setTypeValue(
      when (appType) {
        AppTypeCompat.SAPP -> Facade.AppType.SAPP
        AppTypeCompat.EXPERIENCE -> Facade.AppType.EXPERIENCE
        AppTypeCompat.UNRECOGNIZED -> null
      }.numberOrUnrecognized()
    )
    .setMobileOSValue(
      when (mobileOs) {
        MobileOsCompat.ANDROID -> Facade.MobileOS.ANDROID
        MobileOsCompat.IOS -> Facade.MobileOS.IOS
        MobileOsCompat.UNRECOGNIZED -> null
      }.numberOrUnrecognized()
    )
    .setConnectedApp(connectedApp.asProto())
    .setAppCenter(appCenter.asProto())
    .addAllDeepLinkPatterns(deepLinkPatterns)
    .addAllMarketingCloudPushes(marketingCloudPushes.map { it.asProto() })
    .addAllServers(servers.map { it.asProto() })
    .addAllUserPermissions(userPermissions.map { it.asProto() })
    .setUrlManagement(urlManagement.asProto())
    .setSalesforcePush(salesforcePush.asProto())
    .setBranding(branding.asProto())
    .setSecuritySdk(securitySDK.asProto())
    .addAllMultiAppSsoServiceProviders(
      multiAppSsoServiceProviders.map { it.asProto() }
    )
    .apply {
      // The identity provider is optional on the compat side and is set only when present, because
      // a protobuf setter rejects null; when absent, one the builder already holds is cleared.
      this@asProtoFromBuilder.multiAppSsoIdentityProvider?.asProto()?.let {
        this.setMultiAppSsoIdentityProvider(it)
      } ?: clearMultiAppSsoIdentityProvider()
    }
    .build()
}

/**
 * The wire number of a mapped proto constant. A compat UNRECOGNIZED maps to null, since the proto's
 * UNRECOGNIZED has no wire number, and is written as -1, which no constant has, so it reads back as
 * UNRECOGNIZED.
 */
internal fun ProtocolMessageEnum?.numberOrUnrecognized(): Int = this?.number ?: -1

/**
 * Starts from an empty builder.
 */
fun FacadeCompat.asProto(): Facade.MobilePublisherAppMetadata =
  asProtoFromBuilder(Facade.MobilePublisherAppMetadata.newBuilder())
