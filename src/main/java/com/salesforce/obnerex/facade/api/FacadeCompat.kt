/*
 * Read-only view of the app's configuration, with each part exposed through its own Compat
 * interface. Extending java.io.Serializable lets an implementation be put into an Intent or a
 * Bundle.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * The app's configuration as the app reads it, whatever format it was read from.
 */
interface FacadeCompat : Serializable {
    val version: String
    val versionCode: String
    val appName: String
    val appId: String
    val appType: AppTypeCompat
    val mobileOs: MobileOsCompat
    val connectedApp: ConnectedAppCompat
    val appCenter: AppCenterCompat
    val deepLinkPatterns: List<String>
    val marketingCloudPushes: List<MarketingCloudPushCompat>
    val servers: List<ServerCompat>
    val userPermissions: List<UserPermissionCompat>
    val urlManagement: UrlManagementCompat
    val salesforcePush: SalesforcePushCompat
    val branding: BrandingCompat
    val securitySDK: SecuritySdkCompat
    val multiAppSsoServiceProviders: List<MultiAppSsoServiceProviderCompat>
    /**
     * The only nullable part: the configuration may name no single sign-on identity provider.
     */
    val multiAppSsoIdentityProvider: MultiAppSsoIdentityProviderCompat?
}
