package com.obnerex.community.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltafen.facade.extensions.isPlayground
import com.obnerex.community.CommunitiesWebviewPermissionManager
import com.obnerex.community.R
import com.obnerex.community.activity.model.DownloadViewModel
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.activity.model.MainViewModel
import com.obnerex.community.activity.model.PermissionUiAction
import com.obnerex.community.ailtn.AiltnSendLogsHandler
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.compat.IntentCompat
import com.obnerex.community.databinding.MainScreenBinding
import com.obnerex.community.managers.CommunityFileChooserManager
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.navigation.CommunityWebViewFragment
import com.obnerex.community.navigation.NativeNavigationManager
import com.obnerex.community.navigation.NavigationContainer
import com.obnerex.community.navigation.NavigationPosition
import com.obnerex.community.navigation.urlloader.LoadUrlMode
import com.obnerex.community.permissions.AfterLoginPermissionRequests
import com.obnerex.community.permissions.AudioVideoCapturePermission
import com.obnerex.community.permissions.BiometricsPermission
import com.obnerex.community.permissions.CameraPermission
import com.obnerex.community.permissions.NoOpPermission
import com.obnerex.community.permissions.Permission
import com.obnerex.community.permissions.PostNotificationsPermission
import com.obnerex.community.permissions.RequestablePermission
import com.obnerex.community.permissions.getBackgroundLocationPermissionIfPresentInFacade
import com.obnerex.community.permissions.getCalendarPermissionIfPresentInFacade
import com.obnerex.community.permissions.getContactsPermissionIfPresentInFacade
import com.obnerex.community.permissions.getUnifiedLocationPermissionIfPresentInFacade
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.security.CommunitySecurity
import com.obnerex.community.service.AppServices
import com.obnerex.community.sharedcookie.startSharedCookieActivity
import com.obnerex.community.splash.Timing
import com.obnerex.community.update.VersionUpdateManager
import com.obnerex.community.uri.Location2
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.util.AuthConfigUtil
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * These strings must match the sending and receiving side exactly, character for character.
 */
const val REQUEST_POST_NOTIFICATION = "come.salesforce.REQUEST_POST_NOTIFICATION"
const val ACTION_REFRESH_NOTIFICATION_BELL = "com.salesforce.REFRESH_NOTIFICATION_BELL"
const val ACTION_RESET_WEBVIEW_IF_NEEDED =
    "com.salesforce.ACTION_RESET_WEBVIEW_IF_NEEDED"

class CommunitiesWebviewActivity :
    AppCompatActivity(),
    CoroutineScope,
    MarkerScope<GlobalMarker> by GlobalServices.markerScope {

    private val mainScope = MainScope()

    /**
     * Routes every launch on this activity to mainScope, so coroutines started with launch are
     * cancelled in onDestroy along with it.
     */
    override val coroutineContext get() = mainScope.coroutineContext

    /**
     * Checked at the top of onResume; when set, the activity finishes there instead of resuming
     * its fragments. The user-switched receiver clears it.
     */
    private var shouldFinishOnResume = false

    /**
     * See [CustomTabsManager]
     */
    private val customTabsManager by lazy {
        CustomTabsManager(
            this,
            GlobalServices.logger,
            GlobalServices.markerScope,
        )
    }

    /**
     * Handles the AILTN Send Logs functionality, which relies on being called on the top-most activity.
     */
    @VisibleForTesting
    internal val ailtnSendLogsHandler by lazy {
        AiltnSendLogsHandler(
            GlobalServices.logger,
            this,
            GlobalServices.communityEventStoreManager,
        )
    }

    /**
     * Recreates the activity when needed after it returns from the background
     */
    private val recreateAfterBackgroundObserver by lazy { RecreateAfterBackgroundObserver() }

    /**
     * Whether this activity is running as part of an integration test
     */
    internal val isIntegrationTest: Boolean
        get() = false

    /**
     * Optional custom splash timing
     */
    private val splashTiming: Timing
        get() = (if (isIntegrationTest) {
            // Only integration tests may override the splash timing through the intent; otherwise,
            // or if the extra is absent, SPLASH_TIMING is used.
            IntentCompat.from(intent).getParcelableExtra(EXTRA_SPLASH_TIMING, Timing::class.java)
        } else null)
            ?: SPLASH_TIMING

    /**
     * Whether or not to show the splash screen
     */
    private val isSplashEnabled: Boolean
        get() = !isIntegrationTest || intent.getBooleanExtra(EXTRA_SPLASH_ENABLED, false)

    /**
     * Provides functionality for webviews to enter an immersive fullscreen mode and toggle the
     *   Facade UI
     */
    @VisibleForTesting
    internal val nativeNavigationManager by lazy(NativeNavigationManagerFactory())

    /**
     * The cast assumes NativeNavigationManager implements NavigationPosition; if it did not, every
     * access would throw.
     */
    val navigationPosition get()= nativeNavigationManager as NavigationPosition

    /**
     * Provides functionality for webviews to ask for permissions as need,
     *    as well as managing their states.
     */
    @VisibleForTesting
    internal val permissionManager by lazy { CommunitiesWebviewPermissionManager(nativeNavigationManager) }

    /**
     * Manage the auto management for app updates
     */
    @VisibleForTesting
    internal val appVersionUpdateManager: Deferred<VersionUpdateManager> =
        async(start = CoroutineStart.LAZY) { initializeAppVersionUpdateManager() }

    /**
     * Handles file chooser requests from webviews.
     */
    val fileChooserManager: CommunityFileChooserManager by lazy {
        // Built with cameraPermission, which is why that field is created eagerly rather than
        // lazily.
        WebviewActivityFileChooserManager(
            this,
            getString(R.string.sanitized_app_name),
            cameraPermission,
            GlobalServices.prominentDisclosureManager,
        )
    }

    /**
     * Manages automatic app version updates
     */
    private val appUpdateLifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // This is for when the activity is initially created
            Lifecycle.Event.ON_CREATE -> checkForAppUpdate()
            // Resume an update that was in progress
            Lifecycle.Event.ON_RESUME -> checkForAppUpdateResumption()

            else -> {}
        }
    }

    /**
     * Primary collection of data that is not impacted by back presses or config changes for the
     *   main activity
     */
    val viewModel: MainViewModel by viewModels { MainViewModel.factory }

    private val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Created eagerly, as the file chooser manager also relies on it.
     */
    private val cameraPermission = CameraPermission(nativeNavigationManager)

    /**
     * Permissions
     */
    private val postNotificationsPermission: RequestablePermission by
        lazy {
            // POST_NOTIFICATIONS only exists from API 33. Below that a no-op permission keeps
            // callers from branching on the SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PostNotificationsPermission(viewModel)
            } else {
                NoOpPermission()
            }
        }

    private val backgroundPermission: Permission by
        lazy { getBackgroundLocationPermissionIfPresentInFacade(viewModel.isMarketingCloudLocationEnabled) }

    internal val unifiedLocationPermission: Permission by
        lazy { getUnifiedLocationPermissionIfPresentInFacade(viewModel.isMarketingCloudLocationEnabled) }

    /**
     * Bundles notifications, unified location and background location in the order they are
     * requested after login.
     */
    internal val afterLoginPermissions by
        lazy {
            AfterLoginPermissionRequests(
                postNotificationsPermission,
                unifiedLocationPermission,
                backgroundPermission,
            )
        }

    internal val binding: MainScreenBinding by
        lazy {
            // Wires the activity, view model and lifecycle owner into the layout so that
            // data-bound views update with the lifecycle.
            MainScreenBinding.inflate(layoutInflater).apply {
                activity = this@CommunitiesWebviewActivity
                viewModel = this@CommunitiesWebviewActivity.viewModel
                lifecycleOwner = this@CommunitiesWebviewActivity
            }
        }

    val fragmentContainer by
    lazy {
        // Throws if the hosted fragment is not a NavigationContainer; it must not be read before
        // setContentView has inflated the layout.
        binding.webViewCollection.getFragment<Fragment>() as NavigationContainer
    }

    @Suppress("DEPRECATION")
    val authConfig: AuthConfigUtil.MyDomainAuthConfig?
        get() = viewModel.authConfig.value

    /**
     * Requests the permissions which follow a login.
     */
    internal fun requestPostNotifications() {
        this.launch {
            afterLoginPermissions.requestLoginPermissions(this@CommunitiesWebviewActivity)
        }
    }

    internal fun requestGuestNotifications() {
        postNotificationsPermission.requestPermission(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // views pick it up.
        setTheme(R.style.Theme_CommunityMainActivity)
        setContentView(binding.root)

        // Disable MSDK's built-in post notifications request
        disableMSDKDevPostNotifications()

        if (isSplashEnabled) {
            startSplash(timing = splashTiming)
        }

        GlobalServices.biometrics?.listenForSessionUpdates(this)

        nativeNavigationManager.onCreate(this)

        // Launch Fragment after the active site is available
        lifecycleScope.launch {
            // Reads only the current value without waiting. A null site goes to
            // handleNoActiveSite, and integration tests skip fragment creation here.
            val site = AppServices.sites.active.value

            if (site == null) {
                this@CommunitiesWebviewActivity.launch { handleNoActiveSite() }
            } else if (!isIntegrationTest) {
                nativeNavigationManager.initFragment(this@CommunitiesWebviewActivity, URI.create(site.url))
            }
        }

        // Fragment creation waits for the SplashDismissed experience. Without the splash nothing
        // would ever set it, so it is set here.
        if (!isSplashEnabled) {
            // Facilitate fragment creation if the SplashUI is disabled.
            viewModel.experience.value = Experience.SplashDismissed
        }

        if (isIntegrationTest) {
            GlobalServices.logger.i("This is an integration test. The start URL is: ${getUnauthenticatedStartPage()}")
        }

        // Reset the activity when the user is switched
        ContextCompat.registerReceiver(
            this,
            onUserSwitchedCallback,
            IntentFilter("com.salesforce.USERSWITCHED"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        // Register for the logout completion
        ContextCompat.registerReceiver(
            this,
            onLogoutCompleteCallback,
            IntentFilter("com.salesforce.LOGOUT_COMPLETE"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )

        // A cold start is measured separately, so only track a warm start here
        if (!isStarted(GlobalMarker.AppColdStart)) {
            start(GlobalMarker.AppWarmStart, block = WarmStartOnCreateAttributes())
        }

        // Register the permissions off the main thread
        BackgroundScope.launch { startupPermissionsManager() }

        launch {
            observeFabButtonClick()
            // User-dependent work below needs a ready user, so refresh and wait for it first.
            if (!GlobalServices.userManager.ready.first()) {
                GlobalServices.userManager.refresh()
                GlobalServices.userManager.awaitUserReady()
            }
            // Mark the selected community for playground apps
            if (AppServices.facade.isPlayground) {
                AppServices.sites.active.first()?.let { activeSite ->
                    val user = GlobalServices.userManager.user
                    // Supplies the user ID for the marker, while the org ID is read straight from
                    // the user.
                    val userAccount = UserAccount(user.bundle)
                    mark(GlobalMarker.IsCommunitySelected, block = CommunitySelectedAttributes(activeSite, userAccount, user))
                }
            }

            BackgroundScope.launch {
                handleStartupRefresh()
            }
        }

        launch {
            // Download observers for file downloading
            downloadViewModel.shouldPromptForLogin.observe(this@CommunitiesWebviewActivity) {
                PromptForLoginWhenLoggedOut(this@CommunitiesWebviewActivity)(it)
            }
            downloadViewModel.hasDownloadStarted.observe(this@CommunitiesWebviewActivity) {
                DownloadStartedNotice(this@CommunitiesWebviewActivity)(it)
            }
            // The downloads observer runs only while the activity is resumed; it is cancelled when
            // the activity pauses and restarted when it resumes again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeDownloadsResumed()
            }
        }

        // Observe whether an update exists and if so do it
        viewModel.checkForUpdate.observe(this) {
            this@CommunitiesWebviewActivity.launch { handleCheckForUpdate() }
        }
        // Observe whether an ongoing update needs a resume
        viewModel.needsToResumeOngoingUpdate.observe(this) { needsToFacadeBootstrapUpdate ->
            if (needsToFacadeBootstrapUpdate!!) {
                this@CommunitiesWebviewActivity.launch {
                    resumeOngoingUpdate()
                }
            }
        }

        // Observe notification permissions
        viewModel.postNotificationsUiAction.observe(this) {
            when (it) {
                PermissionUiAction.RequestPermission -> {
                    this.launch {
                        requestPostNotificationsFlow()
                    }
                }

                // Let the modal dismiss
                PermissionUiAction.FinishAndDiscard -> {}

                else -> {}
            }
        }
    }

    private suspend fun initializeAppVersionUpdateManager(): VersionUpdateManager {
        // Assumes the first navigation position holds a CommunityWebViewFragment. The cast throws
        // otherwise.
        return viewModel.getAppVersionUpdateManager((navigationPosition.first() as CommunityWebViewFragment).engine.internalBridgeJsInterface.awaitBootstrapped())
    }

    private fun checkForAppUpdate() {
        viewModel.checkForAppUpdate()
    }

    private fun checkForAppUpdateResumption() {
        this.launch { viewModel.checkForAppUpdateResumption(appVersionUpdateManager.await()) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so later reads of intent, including finishAndRecreate, see
        // the newest one.
        setIntent(intent)

        // Restart the activity when a webview reset was requested
        if (intent.getBooleanExtra("com.salesforce.ACTION_RESET_WEBVIEW_IF_NEEDED", false) == true) {
            finishAndRecreate()
            return
        }

        startupPermissionsManager()

        nativeNavigationManager.onNewIntent(intent)

        this.launch { handleNewIntent(intent) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The web URL the shown tab has loaded, read back by onRestoreInstanceState; the tabs are
        // frozen once ready, so current() does not suspend.
        if (nativeNavigationManager.isReady()) {
            runBlocking { nativeNavigationManager.current() }?.getCurrentUrl()?.let { outState.putString(KEY_LAST_URL, it.toString()) }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val lastUrl = savedInstanceState.getString(KEY_LAST_URL)

        // The last loaded URL replaces the intent only when the current intent parses as a deep
        // link. This happens before super restores the views.
        if (lastUrl != null && GlobalServices.deepLinkManager.parse(intent) != null) {
            // Override the intent with the last web URL we loaded.
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(lastUrl)
        }

        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // Cancelled first, so no coroutine started by this activity runs while its managers and
        // receivers are torn down.
        mainScope.cancel()

        nativeNavigationManager.onDestroy(this)

        // These receivers are registered in onCreate, so they are unregistered in onDestroy. The
        // receivers registered in onStart are paired with onStop.
        unregisterReceiver(onUserSwitchedCallback)
        unregisterReceiver(onLogoutCompleteCallback)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Ends the warm start marker whether it was started in onCreate or onStart.
        end(GlobalMarker.AppWarmStart)

        if (shouldFinishOnResume) {
            GlobalServices.logger.i("A flag has been set to finish the main activity while it was resuming. Finishing the main activity.")
            finish()
            return
        }

        // Propagate events to the webview fragments
        val observer = object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // Fragments get onResume only when the preload check succeeded. A failed check
                // keeps the observer for the retry's result; it removes itself after success.
                if (!value) return
                nativeNavigationManager.onResume(this@CommunitiesWebviewActivity)

                // Remove observer
                this@CommunitiesWebviewActivity.runOnUiThread {
                    viewModel.isPreloadCheckSuccessful.removeObserver(this)
                }
            }
        }
        viewModel.isPreloadCheckSuccessful.observe(this, observer)

        // Validation for security
        CommunitySecurity.validateSecurity()
    }

    override fun onStart() {
        super.onStart()
        // Start tracking a warm start if no start is currently tracked
        if (!isStarted(GlobalMarker.AppWarmStart) && !isStarted(GlobalMarker.AppColdStart)) {
            start(GlobalMarker.AppWarmStart, block = StartAttributes)
        }
        ContextCompat.registerReceiver(
            this,
            notificationRefreshReceiver,
            IntentFilter("com.salesforce.REFRESH_NOTIFICATION_BELL"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        ContextCompat.registerReceiver(
            this,
            resetWebViewCallback,
            IntentFilter("com.salesforce.ACTION_RESET_WEBVIEW_IF_NEEDED"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        nativeNavigationManager.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(notificationRefreshReceiver)
        unregisterReceiver(resetWebViewCallback)
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Use the default handling until the navigation is ready
        if (!nativeNavigationManager.isReady()) {
            super.onBackPressed()
            return
        }

        this.launch {
            // Try passing the back event to the navigation manager
            val current = nativeNavigationManager.current() as CommunityWebViewFragment?
            val webView = current?.engine

            // If the webview cannot go back, minimize
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // The root page cannot go back, so the task goes to the background instead of
                    // finishing the activity.
                    moveTaskToBack(true)
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Start an http/https URL. Shows tab UI.
     */
    fun show(externalBrowser: Location2.Managed.ExternalBrowser) {
        this.launch {
            customTabsManager.show(externalBrowser)
        }
    }

    /**
     * Start an application URL (non http/https). Does not show tab UI.
     */
    fun show(external: Location2.Managed.External) {
        this.launch {
            customTabsManager.show(external)
        }
    }

    /**
     * Start an in-app browser URL. Shows tab UI.
     */
    fun show(inAppBrowser: Location2.Managed.InAppBrowser) {
        this.launch {
            customTabsManager.show(inAppBrowser)
        }
    }

    private fun observeFabButtonClick() {
        viewModel.fabButtonClick.observe(this) {
            if (it.getContentIfNotHandled() == true) {
                // The click action runs in the global scope, so it is not cancelled when this
                // activity is destroyed.
                GlobalServices.globalLaunch {
                    fabClickAction()
                }
            }
        }
    }

    /**
     * Registers all permissions with the permission manager.
     */
    private fun startupPermissionsManager() {
        // Add all permissions
        permissionManager.addPermissions(
            BiometricsPermission(),
            AudioVideoCapturePermission(),
            cameraPermission,
            postNotificationsPermission,
            unifiedLocationPermission,
            backgroundPermission,
            getCalendarPermissionIfPresentInFacade(),
            getContactsPermissionIfPresentInFacade(),
        )
    }

    /**
     * Running this function will force a reload of the community.
     */
    internal suspend fun reloadCommunity() {
        GlobalServices.logger.i("Reloading the community")
        (nativeNavigationManager.first() as CommunityWebViewFragment).loadUrl(LoadUrlMode.Home)
    }

    fun show(sharedCookie: Location2.Managed.SharedCookie) {
        startSharedCookieActivity(this, sharedCookie)
    }

    /**
     * Gets the unauthenticated url
     */
    fun getUnauthenticatedStartPage(): String = runBlocking {
        unauthenticatedStartPageBlock()
    }

    inner class NotificationRefreshReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            BackgroundScope.launch { handleNotificationRefresh() }
        }
    }

    override fun recreate() {
        // Blocks until navigation has handled the user switch, so the recreated activity starts
        // from the switched state.
        runBlocking { nativeNavigationManager.onUserSwitched(this@CommunitiesWebviewActivity) }
        super.recreate()
    }

    /**
     * Force a recreation of the entire activity
     */
    fun finishAndRecreate() {
        // The same intent starts a fresh instance after this one finishes. onNewIntent has updated
        // it to the latest intent.
        finish()
        startActivity(intent)
    }

    /**
     * Marks MSDK's post notifications permission request as already done, so that this app
     *   controls that request itself.
     */
    private fun disableMSDKDevPostNotifications() {
        kotlin
            .runCatching {
                // A failure to write the preference is only logged and does not stop onCreate.
                getSharedPreferences(MSDK_DEVELOPER_SUPPORT, Context.MODE_PRIVATE).edit {
                    putBoolean(MSDK_DEVELOPER_SUPPORT_PERMISSION_REQUEST, true)
                }
            }.onFailure {
                GlobalServices.logger.i("Failed to disable MSDK preference")
            }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        this.launch {
            // Only handle results while there is a current fragment
            val fragment = nativeNavigationManager.current() as CommunityWebViewFragment? ?: return@launch
            when (requestCode) {
                // Device credentials request
                70 ->
                    fragmentContainer.biometrics
                        .handleDeviceCredentialsRequest(resultCode)

                // Image file selected
                1523 ->
                    fragment.engine.webChromeClient.fileChooserManager
                        .onImageFileSelected(resultCode, intent)

                // The user chose to enable geofencing
                50400 -> {
                    GlobalServices.marketingCloudManager.enableGeofencePush()
                }

                // In-app update
                67892 -> {
                    // Suspends until the update manager exists, which can mean waiting for the
                    // bridge to bootstrap.
                    appVersionUpdateManager.await().onActivityResult(this@CommunitiesWebviewActivity, resultCode)
                }

                // Otherwise, let the super handle it
                else -> super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    /**
     * Forwards the results of a permissions request to the permission manager.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        permissionManager.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults,
        )
    }

    private val notificationRefreshReceiver = NotificationRefreshReceiver()

    /**
     * Register a BroadCast Receiver to catch User Switched Event.
     */
    private val onUserSwitchedCallback =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Clears a pending finish so that the switch to the new user is not undone by
                // finishing on the next resume.
                shouldFinishOnResume = false
                this@CommunitiesWebviewActivity.launch {
                    handleUserSwitched()
                }
            }
        }

    /**
     * Register a BroadCast Receiver to catch User Logout Event.
     */
    private val onLogoutCompleteCallback =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                this@CommunitiesWebviewActivity.launch {
                    handleLogoutComplete()
                }
            }
        }

    /**
     * Register a BroadCast Receiver to catch Reset Webview Event.
     */
    private val resetWebViewCallback =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                this@CommunitiesWebviewActivity.launch {
                    handleResetWebView()
                }
            }
        }

    /**
     * The observers are added during construction, so all of them receive ON_CREATE.
     * customTabsManager is created here because of that.
     */
    init {
        lifecycle.addObserver(BackgroundForegroundObserver(GlobalServices.markerScope))
        lifecycle.addObserver(recreateAfterBackgroundObserver)
        lifecycle.addObserver(customTabsManager)
        lifecycle.addObserver(appUpdateLifecycleObserver)
    }

    companion object {
        @VisibleForTesting
        internal const val EXTRA_IS_INTEGRATION_TEST = "isIntegrationTest"

        @Deprecated("This constant is unused. The active site will now be set to the mock webserver URL during tests.")
        internal const val EXTRA_INTEGRATION_TEST_URL = "extraIntegrationTestUrl"

        @VisibleForTesting
        internal const val EXTRA_SPLASH_ENABLED = "splashEnabled"

        @VisibleForTesting
        internal const val EXTRA_SPLASH_TIMING = "splashScreenTimeoutMs"
        /**
         * this refers to the companion object here, so the key is prefixed with the companion's
         * qualified name.
         */
        private val KEY_LAST_URL = "${this::class.qualifiedName}.KEY_LAST_URL"

        // MSDK Developer Support
        const val MSDK_DEVELOPER_SUPPORT = "SFDC_SHARED_PREFERENCES_NAME_DEVELOPER_SUPPORT"
        const val MSDK_DEVELOPER_SUPPORT_PERMISSION_REQUEST =
            "SFDC_SHARED_PREFERENCES_KEY_DEVELOPER_SUPPORT_POST_NOTIFICATIONS_PERMISSION_REQUESTED"
    }
}
