/*
 * Holds the app-wide services as properties, most of them built by a testable initializer the
 * first time they are read and then reused, so the order of reads decides the order of
 * construction. bind must run first: it stores the Application that most initializers pass on, and
 * handing over the logger builds the logger at once. Services that need each other, such as
 * userManager, sdkManager, markerScope and sessionManager, get one another through lazy wrappers,
 * which defer each read until the dependency is used. Background work goes through
 * BackgroundScope, and the app's tables share one global.db database.
 */
package com.obnerex.community.app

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
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver.Companion.COMING_FROM_LOGIN_ACTIVITY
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
 * The service locator: creates each manager on first use and joins them. Only bind runs eagerly;
 * nothing here is built before CommunitiesAppPresenter.onCreate has bound the feature flags, the
 * Android services and the facade.
 */
object GlobalServices {

    /**
     * Set once by bind and read by most initializers below; reading it before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application
        private set

    /**
     * The application is stored before the logger is handed to PlayPubLoggerService. That hand-off
     * reads logger, so the logger is built here rather than on its first use elsewhere.
     */
    fun bind(application: Application) {
        this.application = application
        PlayPubLoggerService.bindLogger(logger)
    }

    /**
     * Exposed as a Lazy so that constructors such as sdkManager's can take the logger without
     * reading it; logger below delegates to this same instance.
     */
    val lazyLogger: Lazy<Logger> = testable {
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

    /**
     * Wall-clock time, read again on each access rather than cached.
     */
    val nowInMs: Long
        get() = System.currentTimeMillis()

    /**
     * Runs the block in BackgroundScope, apart from any activity's lifecycle; the caller can
     * cancel it through the returned Job.
     */
    fun globalLaunch(block: suspend CoroutineScope.() -> Unit): Job = BackgroundScope.launch(block = block)

    /**
     * Collects the flow in BackgroundScope and drops its values, so only the flow's own side
     * effects take effect; the returned Job stops the collection.
     */
    fun globalCollect(flow: Flow<*>): Job = flow.launchIn(BackgroundScope)

    /**
     * fromLogin is read back by ShowLoginActivityObserver as COMING_FROM_LOGIN_ACTIVITY.
     */
    fun startMainActivity(ctx: Context, isNewTask: Boolean = true, uri: Uri? = null, fromLogin: Boolean = false) {
        // When no uri is given, setData(null) leaves the intent without data.
        val intent = Intent(ctx, MAIN_ACTIVITY_CLASS)
            .setData(uri)
            .putExtra(COMING_FROM_LOGIN_ACTIVITY, fromLogin)
        // With a new task the existing task is cleared, so the main activity is the only activity
        // in it; Android also needs NEW_TASK when ctx is not an activity.
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        ctx.startActivity(intent)
    }

    /**
     * One SQLite file, global.db, backs the session, url, navigation cache and network check
     * queries; the driver creates its tables from GlobalDatabase.Schema when the file is first
     * made.
     */
    private val globalDatabase: GlobalDatabase by testable {
        GlobalDatabase(AndroidSqliteDriver(GlobalDatabase.Schema, application, "global.db"))
    }

    /**
     * markerScope and sessionManager need each other, as does userManager; the lazy wrappers let
     * their initializers read markerScope without this one having to build them first.
     */
    val markerScope: MarkerScope<GlobalMarker> by testable {
        AppServices.getGlobalMarkerScope(lazy { userManager }, lazy { sessionManager })
    }

    val sessionManager: SessionManager by testable {
        SessionManagerImpl(globalDatabase.sessionQueries, BackgroundScope, AndroidTime(), markerScope)
    }

    /**
     * Its init reads LibraryFeatureFlagsService.featureFlags, so it is built only on first use,
     * after AppServices.bindFeatureFlags.
     */
    val sdkManager: CommunitySDKManager by testable {
        // userManager, okHttpRestService, drawerManager and loginServerManager are passed as lazy
        // wrappers. userManager's initializer reads sdkManager, so a direct read here would make
        // each initializer depend on the other.
        CommunitySDKManager(
            application,
            MAIN_ACTIVITY_CLASS,
            CommunitiesLoginActivity::class.java,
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

    /**
     * Built from sdkManager, so the first read of userManager also builds the SDK manager, which
     * reaches this property only through its lazy wrapper.
     */
    val userManager: CommunityUserManager by testable {
        CommunityUserManager(sdkManager, logger, markerScope)
    }

    /**
     * The constructor gets a callback that reads this property again and applies the user
     * manager's current OkHttp client, so the callback relies on this initializer having returned.
     * The first client is applied the same way right after construction.
     */
    val okHttpRestService: OkHttpRestService by testable {
        OkHttpRestService(logger) {
            okHttpRestService.withClient(userManager.restClient.okHttpClient)
        }.withClient(userManager.restClient.okHttpClient)
    }

    val loginServerManager: CommunityLoginServerManager by testable { CommunityLoginServerManager(application) }

    /**
     * Kept as a Lazy for sdkManager; its own loginServerManager and userManager are lazy wrappers
     * too, so building it builds neither.
     */
    val lazyDevActionManager: Lazy<DevActionManager> = testable {
        DevActionManager(application, facade, lazy { loginServerManager }, lazy { userManager }, AppScope)
    }

    /**
     * getGlobalData is read from the bound Application when the manager is first built.
     */
    val upgradeManager: UpgradeManager by testable { UpgradeManager(application.getGlobalData()) }

    val drawerManager: DrawerManager by testable { DrawerManager(application) }

    val webKitManager: WebkitManager by testable { WebkitManager() }

    /**
     * A getter, so AppServices is asked on every read rather than once.
     */
    val networkConnectivity: NetworkConnectivity
        get() = AppServices.getNetworkConnectivityService(application)

    /**
     * The navigation cache here and uriMemoryManager below read different tables of the same
     * global.db.
     */
    val networkCacheManager: NavigationMemory by testable {
        NavigationMemory(globalDatabase.nativeNavigationCacheQueries)
    }

    val uriMemoryManager: UriMemoryManager by testable { UriMemoryManager(globalDatabase.networkCheckQueries) }

    val accessFaultManager: AccessFaultManager by testable { AccessFaultManager(userManager, logger) }

    val authConfigUpdater: AuthConfigUpdater
        get() = AppServices.authConfigUpdater

    val enhancedDomainManager: EnhancedDomainManager by testable { EnhancedDomainManagerImpl() }

    val slashSValidator: SlashSValidator by testable { SlashSValidatorImpl() }

    val urlTestManager: UrlTestManager by testable { UrlTestManagerImpl(application, enhancedDomainManager) }

    /**
     * Both this source and urlManagementRepository start from the facade's urlManagement as it
     * stands when they are first built.
     */
    val managedUrlSource: MutableManagedUrlSource by testable { MutableManagedUrlSourceImpl(facade.urlManagement) }

    /**
     * The LiveData starts at the facade's default behavior, read once at build time.
     */
    val urlManagementRepository: UrlManagementRepository by testable {
        UrlManagementRepositoryImpl(
            globalDatabase.urlQueries,
            AppScope,
            MutableLiveData(facade.urlManagement.defaultBehavior)
        )
    }

    /**
     * One shared instance feeds matchLocationManager, deepLinkManager and frontDoorManager, and
     * through deepLinkManager also marketingCloudManager, so all of them work from the same
     * managed url state.
     */
    val managedUrlManager: ManagedUrlManager by testable {
        ManagedUrlManagerImpl(
            facade.urlManagement,
            managedUrlSource,
            CurrentCommunityUrlManager.currentCommunityUrl,
            urlManagementRepository
        )
    }

    val matchLocationManager: MatchLocationManager by testable { MatchLocationManagerImpl(managedUrlManager) }

    val deepLinkManager: DeepLinkManager by testable { DeepLinkManager(managedUrlManager) }

    val frontDoorManager: FrontDoorManager by testable { CommunityFrontDoorManager(userManager, managedUrlManager) }

    val idpManager: IdpManager by testable {
        CommunityIdpManager(facade.multiAppSsoServiceProviders, application, markerScope, null)
    }

    /**
     * Refreshes the session cookies and asks every tab to reload, at most once per ten seconds per
     * context class.
     */
    val cookieSetAndBroadcast: DedupeJob<Boolean, Context?> by testable { handle401Error().cookieAndBroadcast }

    /**
     * The same refresh for a mobile auth redirect in a WebView, with its own dedupe window.
     */
    val mobileAuthRedirect: DedupeJob<Boolean, Context?> by testable { handle401Error().cookieAndBroadcast }

    val notificationStatusUpdater: NotificationStatusUpdater by testable {
        NotificationStatusUpdater(userManager, markerScope)
    }

    val communityEventStoreManager: CommunityEventStoreManager by testable {
        CommunityEventStoreManager(lazy { userManager })
    }

    val connectedAppSettings: ConnectedAppSettings by testable { ConnectedAppSettings() }

    val prominentDisclosureManager: ProminentDisclosureManagerImpl by testable { ProminentDisclosureManagerImpl() }

    /**
     * getContactIdIfAvailable is passed as a function reference, so the contact id is looked up
     * whenever the manager calls it and not once here.
     */
    val marketingCloudManager: MarketingCloudManager by testable {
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

    /**
     * The uploader gets its own local log consumer built from userManager, so building
     * feedbackManager also builds the user manager.
     */
    val feedbackManager: FeedbackManager by testable {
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
    val nativeDownloadManager: NativeDownloadManager by testable {
        // filterNotNull drops null session updates. shareIn with Eagerly and a replay of 1 starts
        // collecting in BackgroundScope at once and hands the latest token to any later
        // subscriber, so a download that starts after login does not wait for a new session
        // update.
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
    val biometrics: Biometrics? by testable {
        Biometrics(application, sdkManager, userManager, logger, markerScope)
    }
}
