/*
 * Runs process startup in a fixed order: bind global and feature flag services, load the runtime
 * facade through a DataStore-backed repository, bind app services, then block until the user is
 * ready before initializing security with that user. After that, background coroutines register
 * crash reporting, refresh the session, start startup markers and follow session changes so that
 * security and device attributes track the current user. onUpgrade waits for the first version
 * pair from the upgrade manager. When the version rises, it re-reads the facade without the cache,
 * re-registers push for a logged-in user and resets the biometric enrollment dialog count.
 */
package com.obnerex.community.app

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.lifecycle.ProcessLifecycleOwner
import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.getBuildTypeX
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.ailtn.logForever
import com.obnerex.community.biometricsv2.BiometricLifecycleFacade
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.facade.FacadeRepository
import com.obnerex.community.facade.FacadeSerializer
import com.obnerex.community.featureflags.FeatureFlagsService
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.setColdStart
import com.obnerex.community.marketingcloud.install
import com.obnerex.community.model.User
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.sdk.CommunityDevInfoActivity
import com.obnerex.community.sdk.CurrentCommunityUrlManager
import com.obnerex.community.security.CommunitySecurity
import com.obnerex.community.service.AppServices
import com.obnerex.community.sharedcookie.SharedCookieActivity
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.push.PushMessaging
import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.runtime.readRuntimeFacade
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * A top-level property delegate gives one DataStore per process for this file name, and
 * FacadeSerializer reads and writes the stored app metadata.
 */
val Context.facadeDataStore: DataStore<Facade.MobilePublisherAppMetadata> by dataStore("facade.pb", FacadeSerializer)

@Suppress("TooManyFunctions")
class CommunitiesAppPresenter(private val application: Application) {

    // Assigned in onCreate before onUpgrade is launched, and onUpgrade reads it again to force a
    // fresh facade read.
    lateinit var facadeRepository: FacadeRepository

    fun onCreate() {
        // Marks the start of the synchronous part of startup, which sets the duration handed to
        // the startup markers.
        val start = System.currentTimeMillis()

        GlobalServices.bind(application)
        AppServices.bindFeatureFlags(
            application,
            FeatureFlagsService.getFeatureFlagScopes(),
        )
        AppServices.bindAndroid(
            application,
            ProcessLifecycleOwner.get()
        )
        facadeRepository = FacadeRepository(application.facadeDataStore)
        // Blocks the calling thread until a facade is bound. useCache = true lets the repository
        // use stored metadata, and the lambda reads the facade from the application.
        runBlocking {
            AppServices.bindFacade(facadeRepository.getRuntimeFacade(useCache = true) {
                readRuntimeFacade(application)
            })
        }
        // Comes after bindFacade in this sequence, so the facade is already bound when app
        // services are bound.
        AppServices.bindAppServices()

        // Session updates are started and the user is awaited before security is initialized, so
        // the first setSession call gets the ready user.
        runBlocking {
            GlobalServices.userManager.startSessionUpdates()
            GlobalServices.userManager.awaitUserReady()
            CommunitySecurity.init(
                GlobalServices.application,
                GlobalServices.userManager,
                GlobalServices.okHttpRestService,
                CommunityDevInfoActivity::class.java,
                SharedCookieActivity::class.java
            )
            CommunitySecurity.setSession(GlobalServices.userManager.user)
        }

        GlobalServices.globalLaunch {
            GlobalServices.feedbackManager.registerForCrashes()
        }

        GlobalServices.globalLaunch {
            GlobalServices.sessionManager.update()
        }

        // Covers only the blocking work above, because the coroutines launched so far are not
        // awaited.
        val duration = System.currentTimeMillis() - start
        GlobalServices.markerScope.mark(GlobalMarker.ProcessCreated)
        // The cold start marker is given the measured duration and flagged as a cold start in its
        // setup block.
        GlobalServices.markerScope.start(GlobalMarker.AppColdStart, duration) { setColdStart(true) }
        GlobalServices.markerScope.start(GlobalMarker.NativeLoad, duration)

        GlobalServices.drawerManager.install()

        // On each session change, a null session or user skips the device attributes and clears
        // the security session by passing null.
        GlobalServices.globalCollect(GlobalServices.userManager.sessionUpdates.onEach { sessionInfo ->
            GlobalServices.logger.i("Setting device attributes")
            sessionInfo?.user?.let(InternalBridgeJsInterface::setDeviceAttributes)
            CommunitySecurity.setSession(sessionInfo?.user)
        })
        GlobalServices.upgradeManager.logForever()

        application.registerActivityLifecycleCallbacks(BiometricLifecycleFacade.instance)

        // Suspends until upgradeSharedFlow emits, and runs alongside the upgrade() call launched
        // next.
        GlobalServices.globalLaunch {
            onUpgrade()
        }

        GlobalServices.globalLaunch {
            GlobalServices.upgradeManager.upgrade()
        }

        // Marketing Cloud is installed only when the facade lists at least one push configuration.
        if (GlobalServices.facade.marketingCloudPushes.isNotEmpty()) {
            BackgroundScope.launch {
                GlobalServices.marketingCloudManager.install()
            }
        }
        GlobalServices.networkConnectivity.logForever()

        // Only Playground builds replace the managed URL patterns with ones fetched from the
        // repository.
        if (GlobalServices.facade.getBuildTypeX() is BuildTypeX.Playground) {
            BackgroundScope.launch {
                GlobalServices.managedUrlSource.replace(GlobalServices.urlManagementRepository.getManagedUrlPatterns())
            }
        }
        CurrentCommunityUrlManager.currentCommunityUrl.value
        GlobalServices.loginServerManager.bind(GlobalServices.lazyLogger)
    }

    private suspend fun onUpgrade() {
        // Only the first emitted pair is handled, destructured into the previous and current
        // version numbers.
        val (oldVersion, newVersion) = GlobalServices.upgradeManager.upgradeSharedFlow.first()

        if (oldVersion == 0) {
            // Most likely upgrading from before 9.1
            GlobalServices.logger.w("This app is upgrading from before 9.1 to $newVersion. The user will be logged out.")
            GlobalServices.userManager.logout(showLoginPage = false)
        } else if (oldVersion < newVersion) {
            runBlocking {
                GlobalServices.logger.i("App was upgraded, reading facade file ")
                // useCache = false makes the repository take the facade newly read from the
                // application instead of the stored copy.
                AppServices.bindFacade(facadeRepository.getRuntimeFacade(useCache = false) {
                    readRuntimeFacade(application)
                })
            }

            // Refresh the push registration of the logged-in user
            val user = GlobalServices.userManager.user
            if (user is User.LoggedIn) {
                // Unregister, clear and register run in that order for an account built from the
                // user's bundle.
                try {
                    with(PushMessaging) {
                        val account = UserAccount(user.bundle)
                        unregister(application, account, true)
                        clearRegistrationInfo(application, account)
                        register(application, account)
                    }
                } catch (e: Throwable) {
                    GlobalServices.logger.e("Firebase registration failed on upgrade")
                }
            }

            GlobalServices.globalLaunch {
                // Sets the biometrics enrollment dialog show count back to zero in the global
                // DataStore.
                application.getGlobalData().updateData {
                    it.toBuilder()
                        .setBiometricsV2EnrollmentDialogShowCount(0)
                        .build()
                }
            }
        }
    }
}
