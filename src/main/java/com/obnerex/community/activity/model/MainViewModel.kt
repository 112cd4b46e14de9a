/*
 * Holds the state the main screen observes: which experience is shown, WebKit validity,
 * notification permission prompts, the developer button, app update signals, biometrics enrollment
 * and the Marketing Cloud location setting. The central path starts at runPreloadCheck.
 * isPreloadCheckSuccessful waits for the user to be ready. For RunAll it runs the enhanced domain
 * check and then the auth config check, posting their values to isEnhancedDomainDetected and
 * authConfig, and turns any failure into false. For RunSessionRefresh it reports true. Biometrics
 * calls go through the nullable repository, so without one they do nothing and the dialog check
 * answers false.
 */
package com.obnerex.community.activity.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.ailtn.buildErrorEvent
import com.obnerex.community.app.CommunitiesApp
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.biometricsv2.BiometricsV2Repository
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.enhanceddomain.updateActiveSiteFlow
import com.obnerex.community.livedata.Event
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.marketingcloud.getMarketingCloudKeyBasedOnSiteId
import com.obnerex.community.model.AuthState
import com.obnerex.community.navigation.parsePayload
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.sdk.AuthConfigUpdater
import com.obnerex.community.service.AppServices
import com.obnerex.community.update.VersionUpdateConfigModel
import com.obnerex.community.update.VersionUpdateManager
import com.obnerex.community.update.VersionUpdateStatus
import com.obnerex.community.webview.WebkitManager
import com.salesforce.androidsdk.util.AuthConfigUtil
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository is nullable and every use goes through a safe call, so null turns off
 * persistence, the counter and the enrollment dialog.
 */
class MainViewModel(
  private val biometricsV2Repository: BiometricsV2Repository?,
) : ViewModel() {

  companion object {

    /**
     * Factory for creating a [MainViewModel].
     */
    val factory = viewModelFactory {
      initializer {
        // The application is read from the creation extras; the cast throws if the running
        // application is not a CommunitiesApp.
        val application = this[APPLICATION_KEY] as CommunitiesApp
        val globalData = application.getGlobalData()
        // This factory always passes a repository built from the global data store, so it is never
        // null here.
        MainViewModel(BiometricsV2Repository(globalData))
      }
    }
  }

  init {
    // Init blocks and property initializers run in declaration order, so this reset happens on
    // each creation before any field below is set.
    GlobalServices.webKitManager.reset()
  }

  val invalidWebkitVersion = MutableLiveData<WebkitManager.Version.Invalid>()
  var experience = MutableLiveData<Experience>(Experience.Splash)
  val contentExperience = MutableLiveData<ContentExperience>()
  /**
   * Receives every config the auth check gets, including null when the update returns none.
   */
  val authConfig = MutableLiveData<AuthConfigUtil.MyDomainAuthConfig>()
  val isEnhancedDomainDetected = MutableLiveData<Boolean>()
  val postNotificationsUiAction = MutableLiveData<PermissionUiAction>()

  // All checks are force-run once on creation. Afterwards only the session refresh check
  // is run, on request through [updatePreloadCheck].
  private val runPreloadCheck = MutableStateFlow(RunPreloadCheck.RunAll)

  val checkForUpdate = MutableLiveData<Unit>()
  /**
   * Starts as Gone until something else sets it.
   */
  val checkForBiometrics = MutableStateFlow<BiometricsState>(BiometricsState.Gone)
  val needsToResumeOngoingUpdate = MutableLiveData<Boolean>()

  // Runs the requested preload checks and reports whether the site can be loaded.
  val isPreloadCheckSuccessful = runPreloadCheck.buffer(onBufferOverflow = BufferOverflow.DROP_LATEST)
    .onEach { if (it == RunPreloadCheck.RunAll) GlobalServices.logger.i("All checks will be forced to run.") }
    .map {
      // Each request suspends here until the user manager reports ready, so no check runs before
      // then.
      GlobalServices.userManager.awaitUserReady()
      if (it == RunPreloadCheck.RunAll) {
        // transformLatest starts a new auth config check for each enhanced domain value and
        // cancels one still in progress, so the run reports the auth result of the latest site.
        checkEnhancedDomain()
          .transformLatest {
            emitAll(checkAuthConfig())
          }
      } else {
        GlobalServices.logger.i("Checks were not forced to run and the session was not updated. The remaining checks will be skipped.")
        // A session refresh request runs no check and reports true straight away.
        flowOf(true)
      }
    }
    .flatMapConcat { checks ->
      // Any failure in either check ends this run with false. Later requests to runPreloadCheck
      // are still collected.
      checks.catch {
        // catch only sees failures from upstream, so an error in either check emits a single false
        // for this run and then the inner flow ends. flatMapConcat then takes the next request.
        emit(false)
        GlobalServices.markerScope.markError(GlobalMarker.PreloadCheckFailed) {
          setEventAttributes(buildErrorEvent(GlobalServices.userManager, errorReason = "Preload check failed for ${it.message}"))
        }
      }
    }
    .onEach { GlobalServices.logger.i("All preload checks succeeded and the site can be loaded: $it") }
    .asLiveData()

  init {
    runPreloadCheck.tryEmit(RunPreloadCheck.RunAll)
  }

  val shouldShowInvalidWebKit = experience.map { it == Experience.InvalidWebkit }
  val shouldShowContent = experience.map { it == Experience.SplashDismissed }
  val isNativeNavExperience = contentExperience.map { it == ContentExperience.NativeNavigation }
  val isTabAuthenticated = MutableLiveData(false)
  /**
   * Read once when the view model is built; later changes to dev support do not update it.
   */
  val shouldShowFabButton =
    GlobalServices.lazyDevActionManager.value.isDevSupportEnabled()
  private val _onFabClicked = MutableLiveData(Event(false))
  val fabButtonClick: LiveData<Event<Boolean>> = _onFabClicked

  fun onFabClicked(shouldShowMenu: Boolean) {
    // Setting value must happen on the main thread, unlike the postValue calls below.
    _onFabClicked.value = Event(shouldShowMenu)
  }

  /**
   * Runs only the session refresh preload check.
   */
  fun updatePreloadCheck() {
    viewModelScope.launch {
      GlobalServices.logger.i("The session refresh preload check is about to run. No other checks will run.")
      // The request is emitted from viewModelScope, so it is dropped if the view model is cleared
      // first.
      runPreloadCheck.emit(RunPreloadCheck.RunSessionRefresh)
    }
  }

  /**
   * Requests posting notifications permission for the current app.
   * */
  fun requestPostNotifications() {
    // postValue hands the action to the main thread. If several are posted before it runs,
    // observers see only the last.
    postNotificationsUiAction.postValue(PermissionUiAction.RequestPermission)
  }

  /** Shows UI confirmation for the permission request.
   * */
  fun showPostNotificationsGrantedUi() {
    postNotificationsUiAction.postValue(PermissionUiAction.ShowGranted)
  }

  /** Shows UI denial for the permission request.
   * */
  fun showPostNotificationsDeniedUi() {
    postNotificationsUiAction.postValue(PermissionUiAction.ShowDenied)
  }

  /** Shows UI for the rationale for the permission request.
   * */
  fun showPostNotificationsRationale() {
    postNotificationsUiAction.postValue(PermissionUiAction.ShowRationale)
  }

  /** Shows UI for the fact that the permission was already granted when requested.
   * */
  fun alreadyGrantedPostNotifications() {
    postNotificationsUiAction.postValue(PermissionUiAction.AlreadyGranted)
  }

  /**
   * Enables Marketing Cloud push.
   */
  fun enableMarketingCloudPush() {
    GlobalServices.marketingCloudManager.enablePush()
  }

  /**
   * Enables Geofence-triggered Marketing Cloud push.
   */
  fun enableMarketingCloudGeofencing() {
    GlobalServices.marketingCloudManager.enableGeofencePush()
  }

  fun getAppVersionUpdateManager(nativeNavigationJson: String?): VersionUpdateManager {
    // A null JSON, a payload that fails to parse or a missing appUpdateConfig all reach the run
    // block below and yield the no-op manager.
    return nativeNavigationJson.parsePayload()?.appUpdateConfig?.let {
      // create returns a Result. An invalid config is logged and also falls back to the no-op
      // manager, so callers always get a usable manager.
      VersionUpdateConfigModel.create(
        enableAppUpdate = it.enableAppUpdate,
        gracePeriod = it.gracePeriod,
      ).fold(
        onSuccess = { validConfig ->
          AppServices.getVersionUpdateManager(
            configModel = validConfig,
            markerScope = GlobalServices.markerScope,
            userManager = GlobalServices.userManager,
          )
        },
        onFailure = { error ->
          error.let { err -> GlobalServices.logger.e(err.toString())}
          AppServices.noOpVersionUpdateManager
        }
      )
    } ?: run {
      GlobalServices.logger.e("App update config unavailable")
      AppServices.noOpVersionUpdateManager
    }
  }

  fun checkForAppUpdate() {
    checkForUpdate.postValue(Unit)
  }

  fun checkForAppUpdateResumption(versionUpdateManager: VersionUpdateManager) {
    viewModelScope.launch {
      // The resume check runs first. Status changes are then collected for as long as
      // viewModelScope lives, each posting whether the status is RESUMED.
      versionUpdateManager.checkIfAnUpdateNeedToResume()
      versionUpdateManager.status.collectLatest { status ->
        needsToResumeOngoingUpdate.postValue(status == VersionUpdateStatus.RESUMED)
      }
    }
  }

  private fun AuthConfigUpdater.updateFlow(): Flow<AuthConfigUtil.MyDomainAuthConfig?> = flow {
    try {
      // The update runs in the background context, but withContext returns before emit, because a
      // flow must emit from its collector's context.
      val config = withContext(BackgroundScope.coroutineContext) { update() }
      emit(config)
      // emit returns only after downstream handled the value. So this success mark comes after the
      // post and the null check, and a downstream throw lands in the catch below.
      GlobalServices.markerScope.mark(GlobalMarker.AuthConfigSuccessful)
    } catch (err: Throwable) {
      // A failure is logged and marked, then rethrown, so the catch in isPreloadCheckSuccessful
      // reports this run as false.
      GlobalServices.logger.e("Error updating auth config")
      GlobalServices.markerScope.markError(GlobalMarker.AuthConfigFailed) {
        setEventAttributes(buildErrorEvent(GlobalServices.userManager, errorReason = err.message))
      }
      // The rethrow is needed: a flow may not swallow a downstream failure, and the caller's catch
      // must see it to report false.
      throw err
    }
  }

  private fun checkAuthConfig(): Flow<Boolean> =
    GlobalServices.authConfigUpdater
      .updateFlow()
      .onEach(authConfig::postValue)
      .map { it ?: throw Exception() }
      .map { true }
      .logCheck("Auth config")

  private fun checkEnhancedDomain(): Flow<Boolean> =
    GlobalServices.enhancedDomainManager.updateActiveSiteFlow()
      .onEach(isEnhancedDomainDetected::postValue)
      .map { true }
      .logCheck("Enhanced domain")

  suspend fun shouldShowBiometricsV2EnrollmentDialog(): Boolean {
    // Returns false at once unless biometrics v2 is enabled and the user is logged in.
    return if (!ShowLoginActivityObserver.isBiometricsV2Enabled() || GlobalServices.userManager.authState != AuthState.IsLoggedIn) {
      // Show the dialog only if Biometrics is enabled and user is logged in.
      false
    } else {
      // first() takes only the current enrollment status. With no repository the status is null,
      // so it is not NONE and the result is false.
      biometricsV2Repository?.biometricsV2EnrollmentStatus()?.first().let { status ->
        // Check if user is not enrolled for biometrics and if we should still show the dialog
        if (status == GlobalData.BiometricsV2EnrollmentStatus.NONE) {
          // Only a user whose status is NONE reaches this. The repository then decides, and a
          // missing answer counts as false.
          biometricsV2Repository?.shouldShowEnrollmentDialog()?.first() ?: false
        } else {
          false
        }
      }
    }
  }

  fun persistBiometricsV2Enrollment(enrolled: GlobalData.BiometricsV2EnrollmentStatus) {
    // Runs in viewModelScope, so the write is cancelled if the view model is cleared before it
    // ends.
    viewModelScope.launch {
      biometricsV2Repository?.persistBiometricsV2Enrollment(enrolled)
    }
  }

  fun incrementBiometricsV2EnrollmentCounter() {
    viewModelScope.launch {
      biometricsV2Repository?.incrementEnrollmentDialogCounter()
    }
  }

  val isMarketingCloudLocationEnabled = AppServices.sites.active
    .map {
      // No active site gives false. Otherwise the setting is read with the Marketing Cloud key for
      // that site's id, and it is read again whenever the active site changes.
      it?.let { _ ->
        GlobalServices.marketingCloudManager.isLocationEnabled(getMarketingCloudKeyBasedOnSiteId(it.id))
      } ?: false
    }.asLiveData()
}
