/*
 * Holds one app's publisher configuration as a single immutable value that implements
 * FacadeCompat, so code written against that interface can read it without knowing the concrete
 * type. Every value is fixed at construction and each property overrides an interface member;
 * changing a field means building a new instance, for example with copy.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.AppCenterCompat
import com.salesforce.obnerex.facade.api.AppTypeCompat
import com.salesforce.obnerex.facade.api.BrandingCompat
import com.salesforce.obnerex.facade.api.ConnectedAppCompat
import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.MarketingCloudPushCompat
import com.salesforce.obnerex.facade.api.MobileOsCompat
import com.salesforce.obnerex.facade.api.MultiAppSsoIdentityProviderCompat
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderCompat
import com.salesforce.obnerex.facade.api.SalesforcePushCompat
import com.salesforce.obnerex.facade.api.SecuritySdkCompat
import com.salesforce.obnerex.facade.api.ServerCompat
import com.salesforce.obnerex.facade.api.UrlManagementCompat
import com.salesforce.obnerex.facade.api.UserPermissionCompat

/**
 * Being a data class, equals, hashCode, toString and copy cover all eighteen constructor
 * properties, and the list properties compare element by element in order. Only
 * multiAppSsoIdentityProvider may be null; every other argument must be non-null, though the lists
 * may be empty.
 */
data class PublisherFacadeCompat(
    override val version: String,
    override val versionCode: String,
    override val appName: String,
    override val appId: String,
    override val appType: AppTypeCompat,
    override val mobileOs: MobileOsCompat,
    override val connectedApp: ConnectedAppCompat,
    override val appCenter: AppCenterCompat,
    override val deepLinkPatterns: List<String>,
    override val marketingCloudPushes: List<MarketingCloudPushCompat>,
    override val servers: List<ServerCompat>,
    override val userPermissions: List<UserPermissionCompat>,
    override val urlManagement: UrlManagementCompat,
    override val salesforcePush: SalesforcePushCompat,
    override val branding: BrandingCompat,
    override val securitySDK: SecuritySdkCompat,
    override val multiAppSsoServiceProviders: List<MultiAppSsoServiceProviderCompat>,
    override val multiAppSsoIdentityProvider: MultiAppSsoIdentityProviderCompat?
) : FacadeCompat
