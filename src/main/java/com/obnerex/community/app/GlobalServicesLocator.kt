package com.obnerex.community.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.obnerex.community.activity.UrlManagementRepositoryImpl
import com.obnerex.community.activity.UrlTestManager
import com.obnerex.community.activity.UrlTestManagerImpl
import com.obnerex.community.R
import com.obnerex.community.ailtn.AndroidTime
import com.obnerex.community.ailtn.CommunityEventStoreManager
import com.obnerex.community.ailtn.NetworkConnectivity
import com.obnerex.community.ailtn.SessionManagerImpl
import com.obnerex.community.biometrics.Biometrics
import com.obnerex.community.data.GlobalDatabase
import com.obnerex.community.data.Logger
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.deeplink.DeepLinkManager
import com.obnerex.community.downloads.CommunityNativeDownloadManager
import com.obnerex.community.downloads.DownloadRequestProcessorImpl
import com.obnerex.community.downloads.NativeDownloadManager
import com.obnerex.community.drawer.DrawerManager
import com.obnerex.community.enhanceddomain.EnhancedDomainManager
import com.obnerex.community.enhanceddomain.EnhancedDomainManagerImpl
import com.obnerex.community.faultcheck.AccessFaultManager
import com.obnerex.community.faultcheck.NavigationMemory
import com.obnerex.community.faultcheck.UriMemoryManager
import com.obnerex.community.feedback.AppCenterLogUploader
import com.obnerex.community.feedback.CommunityLocalLogConsumer
import com.obnerex.community.feedback.FeedbackManager
import com.obnerex.community.logging.CommunityLogger
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marketingcloud.MarketingCloudManager
import com.obnerex.community.marketingcloud.MarketingCloudManagerImpl
import com.obnerex.community.marketingcloud.firebase.FirebaseDelegateImpl
import com.obnerex.community.marketingcloud.intent.MarketingCloudNotificationCustomizationOptions
import com.obnerex.community.navigation.CommunityFrontDoorManager
import com.obnerex.community.navigation.FrontDoorManager
import com.obnerex.community.network.ConnectedAppSettings
import com.obnerex.community.playground.UrlManagementRepository
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManagerImpl
import com.obnerex.community.push.NotificationStatusUpdater
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.sdk.AuthConfigUpdater
import com.obnerex.community.sdk.CommunityLoginServerManager
import com.obnerex.community.sdk.CommunitySDKManager
import com.obnerex.community.sdk.CurrentCommunityUrlManager
import com.obnerex.community.sdk.DevActionManager
import com.obnerex.community.service.AppServices
import com.obnerex.community.service.AuthTokenFlow
import com.obnerex.community.service.CommunityUserManager
import com.obnerex.community.service.DedupeJob
import com.obnerex.community.service.OkHttpRestService
import com.obnerex.community.service.PlayPubLoggerService
import com.obnerex.community.service.SessionManager
import com.obnerex.community.sfdcid.GdprRedactor
import com.obnerex.community.sso.CommunityIdpManager
import com.obnerex.community.sso.IdpManager
import com.obnerex.community.uri.ManagedUrlManager
import com.obnerex.community.uri.ManagedUrlManagerImpl
import com.obnerex.community.managers.MatchLocationManager
import com.obnerex.community.uri.MatchLocationManagerImpl
import com.obnerex.community.uri.MutableManagedUrlSource
import com.obnerex.community.uri.MutableManagedUrlSourceImpl
import com.obnerex.community.uri.SlashSValidator
import com.obnerex.community.uri.SlashSValidatorImpl
import com.obnerex.community.webview.WebkitManager
import com.obnerex.community.webview.handle401Error
import com.salesforce.obnerex.facade.api.FacadeCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Until the main screen and login activities build, they are looked up by name; once
 * GlobalServices.kt builds, MAIN_ACTIVITY_CLASS names the main activity.
 */
private const val MAIN_ACTIVITY_NAME = "com.obnerex.community.activity.CommunitiesWebviewActivity"
private const val LOGIN_ACTIVITY_NAME = "com.obnerex.community.activity.CommunitiesLoginActivity"

/**
 * The extra ShowLoginActivityObserver reads as COMING_FROM_LOGIN_ACTIVITY.
 */
private const val COMING_FROM_LOGIN_ACTIVITY = "COMING_FROM_LOGIN_ACTIVITY"

/**
 * The lazy-with-override wrapper of testable {} in GlobalServices.kt, which builds only with the
 * main screen.
 */
private fun <T> lazyService(block: () -> T) = Testable(lazy(block))

@Suppress("UNCHECKED_CAST")
private fun activityClass(name: String): Class<out Activity>? =
    runCatching { Class.forName(name) as Class<out Activity> }.getOrNull()

/**
 * The service locator: creates each manager on first use and joins them. Only bind runs eagerly;
 * nothing here is built before CommunitiesAppPresenter.onCreate has bound the feature flags, the
 * Android services and the facade.
 */
object GlobalServices {

    lateinit var application: Application
        private set

    fun bind(application: Application) {
        this.application = application
        PlayPubLoggerService.bindLogger(logger)
    }

    val lazyLogger: Lazy<Logger> = lazyService {
        CommunityLogger(
            GdprRedactor.builder()
                .anchorNonRedacted(GdprRedactor.Anchor.BEGIN)
                .nonRedactedLength(5)
                .build()
        )
    }
    val logger: Logger by lazyLogger

    val facade: FacadeCompat
        get() = AppServices.facade

    val nowInMs: Long
        get() = System.currentTimeMillis()

    fun globalLaunch(block: suspend CoroutineScope.() -> Unit): Job = BackgroundScope.launch(block = block)

    fun globalCollect(flow: Flow<*>): Job = flow.launchIn(BackgroundScope)

    /**
     * fromLogin is read back by ShowLoginActivityObserver as COMING_FROM_LOGIN_ACTIVITY.
     */
    fun startMainActivity(ctx: Context, isNewTask: Boolean = true, uri: Uri? = null, fromLogin: Boolean = false) {
        val intent = Intent().setClassName(ctx, MAIN_ACTIVITY_NAME)
            .setData(uri)
            .putExtra(COMING_FROM_LOGIN_ACTIVITY, fromLogin)
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        ctx.startActivity(intent)
    }

    private val globalDatabase: GlobalDatabase by lazyService {
        GlobalDatabase(AndroidSqliteDriver(GlobalDatabase.Schema, application, "global.db"))
    }

    val markerScope: MarkerScope<GlobalMarker> by lazyService {
        AppServices.getGlobalMarkerScope(lazy { userManager }, lazy { sessionManager })
    }

    val sessionManager: SessionManager by lazyService {
        SessionManagerImpl(globalDatabase.sessionQueries, BackgroundScope, AndroidTime(), markerScope)
    }

    /**
     * Its init reads LibraryFeatureFlagsService.featureFlags, so it is built only on first use,
     * after AppServices.bindFeatureFlags.
     */
    val sdkManager: CommunitySDKManager by lazyService {
        CommunitySDKManager(
            application,
            activityClass(MAIN_ACTIVITY_NAME),
            activityClass(LOGIN_ACTIVITY_NAME),
            application,
            lazyDevActionManager,
            facade,
            lazy { userManager },
            lazy { okHttpRestService },
            lazy { drawerManager },
            lazyLogger,
            lazy { loginServerManager },
        )
    }

    val userManager: CommunityUserManager by lazyService {
        CommunityUserManager(sdkManager, logger, markerScope)
    }

    val okHttpRestService: OkHttpRestService by lazyService {
        OkHttpRestService(logger) {
            okHttpRestService.withClient(userManager.restClient.okHttpClient)
        }.withClient(userManager.restClient.okHttpClient)
    }

    val loginServerManager: CommunityLoginServerManager by lazyService { CommunityLoginServerManager(application) }

    val lazyDevActionManager: Lazy<DevActionManager> = lazyService {
        DevActionManager(application, facade, lazy { loginServerManager }, lazy { userManager }, AppScope)
    }

    val upgradeManager: UpgradeManager by lazyService { UpgradeManager(application.getGlobalData()) }

    val drawerManager: DrawerManager by lazyService { DrawerManager(application) }

    val webKitManager: WebkitManager by lazyService { WebkitManager() }

    val networkConnectivity: NetworkConnectivity
        get() = AppServices.getNetworkConnectivityService(application)

    val networkCacheManager: NavigationMemory by lazyService {
        NavigationMemory(globalDatabase.nativeNavigationCacheQueries)
    }

    val uriMemoryManager: UriMemoryManager by lazyService { UriMemoryManager(globalDatabase.networkCheckQueries) }

    val accessFaultManager: AccessFaultManager by lazyService { AccessFaultManager(userManager, logger) }

    val authConfigUpdater: AuthConfigUpdater
        get() = AppServices.authConfigUpdater

    val enhancedDomainManager: EnhancedDomainManager by lazyService { EnhancedDomainManagerImpl() }

    val slashSValidator: SlashSValidator by lazyService { SlashSValidatorImpl() }

    val urlTestManager: UrlTestManager by lazyService { UrlTestManagerImpl(application, enhancedDomainManager) }

    val managedUrlSource: MutableManagedUrlSource by lazyService { MutableManagedUrlSourceImpl(facade.urlManagement) }

    val urlManagementRepository: UrlManagementRepository by lazyService {
        UrlManagementRepositoryImpl(
            globalDatabase.urlQueries,
            AppScope,
            MutableLiveData(facade.urlManagement.defaultBehavior)
        )
    }

    val managedUrlManager: ManagedUrlManager by lazyService {
        ManagedUrlManagerImpl(
            facade.urlManagement,
            managedUrlSource,
            CurrentCommunityUrlManager.currentCommunityUrl,
            urlManagementRepository
        )
    }

    val matchLocationManager: MatchLocationManager by lazyService { MatchLocationManagerImpl(managedUrlManager) }

    val deepLinkManager: DeepLinkManager by lazyService { DeepLinkManager(managedUrlManager) }

    val frontDoorManager: FrontDoorManager by lazyService { CommunityFrontDoorManager(userManager, managedUrlManager) }

    val idpManager: IdpManager by lazyService {
        CommunityIdpManager(facade.multiAppSsoServiceProviders, application, markerScope, null)
    }

    /**
     * Refreshes the session cookies and asks every tab to reload, at most once per ten seconds per
     * context class.
     */
    val cookieSetAndBroadcast: DedupeJob<Boolean, Context?> by lazyService { handle401Error().cookieAndBroadcast }

    /**
     * The same refresh for a mobile auth redirect in a WebView, with its own dedupe window.
     */
    val mobileAuthRedirect: DedupeJob<Boolean, Context?> by lazyService { handle401Error().cookieAndBroadcast }

    val notificationStatusUpdater: NotificationStatusUpdater by lazyService {
        NotificationStatusUpdater(userManager, markerScope)
    }

    val communityEventStoreManager: CommunityEventStoreManager by lazyService {
        CommunityEventStoreManager(lazy { userManager })
    }

    val connectedAppSettings: ConnectedAppSettings by lazyService { ConnectedAppSettings() }

    val prominentDisclosureManager: ProminentDisclosureManagerImpl by lazyService { ProminentDisclosureManagerImpl() }

    val marketingCloudManager: MarketingCloudManager by lazyService {
        MarketingCloudManagerImpl(
            application,
            facade.marketingCloudPushes,
            ::getContactIdIfAvailable,
            FirebaseDelegateImpl(markerScope, userManager, BackgroundScope),
            MarketingCloudNotificationCustomizationOptions(R.drawable.ic_push_notification),
            deepLinkManager,
            prominentDisclosureManager,
            BackgroundScope,
            markerScope
        )
    }

    val feedbackManager: FeedbackManager by lazyService {
        FeedbackManager(
            application,
            facade,
            logger,
            AppCenterLogUploader(
                application,
                logger,
                facade,
                CommunityLocalLogConsumer(application, facade, userManager),
                markerScope
            )
        )
    }

    /**
     * Record downloads go out with the session's access token (AuthTokenFlow); the user manager's
     * authKey is the user id.
     */
    val nativeDownloadManager: NativeDownloadManager by lazyService {
        CommunityNativeDownloadManager(
            application,
            AuthTokenFlow(userManager.sessionUpdates.filterNotNull()).shareIn(BackgroundScope, SharingStarted.Eagerly, 1),
            userManager.isLoggedIn,
            markerScope,
            DownloadRequestProcessorImpl(application, okHttpRestService, AppServices.sites, markerScope)
        )
    }

    /**
     * The legacy biometric lock; Biometrics itself checks whether the connected app enables it.
     */
    val biometrics: Biometrics? by lazyService {
        Biometrics(application, sdkManager, userManager, logger, markerScope)
    }
}
