/*
 * Gathers thirteen service interfaces behind one singleton, so callers can depend on a single
 * object for facade, Android, site, navigation, logging, version update, database, auth config,
 * EULA, marker, feature, connectivity and feature-flag access. The object keeps no state of its
 * own beyond the delegate fields. Every member forwards to a delegate chosen once in a private
 * field. Each bind method or setter goes to the same delegate as the getters for that area.
 * Feature flags come from LibraryFeatureFlagsService rather than a Play Pub service.
 */
package com.obnerex.community.service

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.obnerex.community.ailtn.NetworkConnectivity
import com.obnerex.community.data.Logger
import com.obnerex.community.data.PlayPubDatabase
import com.obnerex.community.database.DatabaseService
import com.obnerex.community.database.PlayPubDatabaseService
import com.obnerex.community.feature.Feature
import com.obnerex.community.featureflags.FeatureFlags
import com.obnerex.community.featureflags.FeatureFlagsService
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.obnerex.community.logging.LoggerService
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.nativenav.MutableNativeNav
import com.obnerex.community.sdk.AuthConfigService
import com.obnerex.community.sdk.AuthConfigUpdater
import com.obnerex.community.sdk.PlayPubAuthConfigService
import com.obnerex.community.sites.MutableSites
import com.obnerex.community.sites.Sites
import com.obnerex.community.update.VersionUpdateConfigModel
import com.obnerex.community.update.VersionUpdateManager
import com.obnerex.community.update.VersionUpdateService
import com.salesforce.obnerex.facade.api.FacadeCompat
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.flow.Flow

/**
 * All Play Pub services, each one delegated to its Play Pub implementation.
 */
object PlayPubServices : FacadeService, AndroidService, SiteService, NativeNavService, LoggerService,
    VersionUpdateService, DatabaseService, AuthConfigService, EulaService, MarkerService, FeatureService,
    NetworkConnectivityService, FeatureFlagsService {
    /**
     * Delegates are fixed when this object is first initialized and never change, so replacing one
     * here changes behavior for every caller of the aggregate.
     */
    private val facadeDelegate = PlayPubFacadeService
    private val androidDelegate = PlayPubAndroidService
    private val siteDelegate = PlayPubSiteService
    private val nativeNavDelegate = PlayPubNativeNavService
    private val loggerDelegate = PlayPubLoggerService
    private val versionUpdateDelegate = PlayPubVersionUpdateService
    private val databaseDelegate = PlayPubDatabaseService
    private val authConfigDelegate = PlayPubAuthConfigService
    private val eulaDelegate = PlayPubEulaService
    private val markerDelegate = PlayPubMarkerService
    private val featureDelegate = PlayPubFeatureService
    private val networkConnectivityDelegate = PlayPubNetworkConnectivityService
    private val featureFlagsDelegate = LibraryFeatureFlagsService

    override val facade: FacadeCompat
        get() = facadeDelegate.facade

    override val context: Context
        get() = androidDelegate.context

    override val lifecycleOwner: LifecycleOwner
        get() = androidDelegate.lifecycleOwner

    /**
     * Any IOException from the delegate propagates unchanged; the annotation lets Java callers see
     * it as a checked exception.
     */
    @Throws(IOException::class)
    override fun bindFeatureFlags(context: Context, scopes: List<String>) {
        featureFlagsDelegate.bindFeatureFlags(context, scopes)
    }

    override fun bindFacade(facade: FacadeCompat) {
        facadeDelegate.bindFacade(facade)
    }

    /**
     * context and lifecycleOwner above are read from the same delegate that receives this call.
     */
    override fun bindAndroid(context: Application, lifecycleOwner: LifecycleOwner) {
        androidDelegate.bindAndroid(context, lifecycleOwner)
    }

    override fun bindLogger(logger: Logger) {
        loggerDelegate.bindLogger(logger)
    }

    override val sites: Sites
        get() = siteDelegate.sites
    override val mutableSites: MutableSites
        get() = siteDelegate.mutableSites
    override val mutableNativeNav: MutableNativeNav
        get() = nativeNavDelegate.mutableNativeNav
    override val logger: Logger
        get() = loggerDelegate.logger

    override fun getNetworkConnectivityService(context: Context): NetworkConnectivity {
        return networkConnectivityDelegate.getNetworkConnectivityService(context)
    }

    /**
     * The delegate returns a CommunityVersionUpdateManager, which is widened here to
     * VersionUpdateManager; all three arguments pass through unchanged.
     */
    override fun getVersionUpdateManager(
        configModel: VersionUpdateConfigModel,
        markerScope: MarkerScope<GlobalMarker>,
        userManager: UserManager
    ): VersionUpdateManager {
        return versionUpdateDelegate.getVersionUpdateManager(
            configModel,
            markerScope,
            userManager
        )
    }

    /**
     * Both Lazy arguments are handed on as they are, and this method never reads their values
     * itself.
     */
    override fun getGlobalMarkerScope(
        userManager: Lazy<UserManager>,
        sessionManager: Lazy<SessionManager>
    ): MarkerScope<GlobalMarker> {
        return markerDelegate.getGlobalMarkerScope(userManager, sessionManager)
    }

    /**
     * The delegate's getter builds a new NoOpCommunityVersionUpdateManager on each access, so
     * every read here also yields a fresh instance, widened to VersionUpdateManager.
     */
    override val noOpVersionUpdateManager: VersionUpdateManager
        get() = versionUpdateDelegate.noOpVersionUpdateManager
    override val database: PlayPubDatabase
        get() = databaseDelegate.database
    override val authConfigUpdater: AuthConfigUpdater
        get() = authConfigDelegate.authConfigUpdater
    /**
     * Both accessors go straight to the delegate's property, so setting it here has the same
     * effect as setting it on the delegate.
     */
    override var eulaHtml: URI
        get() = eulaDelegate.eulaHtml
        set(value) {
            eulaDelegate.eulaHtml = value
        }
    override var eulaVersion: Int
        get() = eulaDelegate.eulaVersion
        set(value) {
            eulaDelegate.eulaVersion = value
        }

    /**
     * The delegate's Flow is returned as is, so when and what it emits is decided there;
     * acceptEula below is a suspend call to the same delegate.
     */
    override fun shouldAcceptEula(context: Context): Flow<Boolean> =
        eulaDelegate.shouldAcceptEula(context)

    override suspend fun acceptEula(context: Context) {
        eulaDelegate.acceptEula(context)
    }

    override val features: List<Feature>
        get() = featureDelegate.features
    /**
     * Read from the same library service that bindFeatureFlags targets, unlike every other member.
     */
    override val featureFlags: FeatureFlags
        get() = featureFlagsDelegate.featureFlags
}
