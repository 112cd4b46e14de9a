package com.obnerex.community.service

import com.obnerex.community.featureflags.FeatureFlagsService
import com.obnerex.community.logging.LoggerService
import com.obnerex.community.sdk.AuthConfigService
import com.obnerex.community.update.VersionUpdateService

/**
 * The single entry point that joins all services.
 */
object AppServices : AppServicesApi by PublisherAppServicesBinder(
    PlayPubFacadeService,
    PlayPubSiteService
),
    FacadeService by PlayPubServices,
    AndroidService by PlayPubServices,
    SiteService by PlayPubServices,
    NativeNavService by PlayPubServices,
    LoggerService by PlayPubServices,
    VersionUpdateService by PlayPubServices,
    AuthConfigService by PlayPubServices,
    EulaService by PlayPubServices,
    ActivityService by PlayPubActivityService,
    MarkerService by PlayPubServices,
    FeatureService by PlayPubServices,
    NetworkConnectivityService by PlayPubNetworkConnectivityService,
    FeatureFlagsService by PlayPubServices
