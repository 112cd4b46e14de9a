/*
 * Hosts the OAuth login web view, gives it the community theme, records markers and logs for each
 * login step, and starts the main activity once an account comes back. The base login activity
 * asks getOAuthWebviewHelper for a helper, and this class returns the inner
 * CommunityOAuthWebviewHelper, which builds the chrome client and the web view client. The
 * activity keeps that helper so permission and file results can reach the chrome client. Each URL
 * the web view loads is passed to the login error manager, whose error flow is collected from
 * construction onward. All coroutines run on the main scope that onDestroy cancels, and
 * hasMainActivityStarted, set in finish, decides whether onDestroy restarts the main activity.
 */
package com.obnerex.community.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.viewModels

import com.obnerex.community.R
import com.obnerex.community.activity.login.LoginErrorManager
import com.obnerex.community.activity.login.LoginErrorState
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.activity.model.LoginViewModel
import com.obnerex.community.ailtn.buildErrorEvent
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.sendBroadcastWithPackage
import com.obnerex.community.app.toast
import com.obnerex.community.biometricsv2.BiometricsV2DialogHandlerProvider
import com.obnerex.community.biometricsv2.CommunitiesBiometricsService
import com.obnerex.community.javascript.JavascriptEvaluator
import com.obnerex.community.managers.CommunityFileChooserManager
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.msdk.activity.ViewModelLoginActivity
import com.obnerex.community.permissions.CameraPermission
import com.obnerex.community.sdk.CurrentCommunityUrlManager
import com.obnerex.community.update.DialogData
import com.obnerex.community.webview.CommunityAuthWebChromeClient
import com.obnerex.community.webview.OverrideLoginUrlLoadingManager
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.auth.OAuth2
import com.salesforce.androidsdk.rest.ClientManager
import com.salesforce.androidsdk.ui.OAuthWebviewHelper
import com.salesforce.nimbus.bridge.webview.bridge

import java.io.File
import java.net.URI
import java.net.URISyntaxException

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import com.obnerex.community.l10n.R as L10nR
import com.salesforce.androidsdk.R as SdkR

/**
 * This Activity extends ViewModelLoginActivity in order to add custom branding and functionality.
 */
class CommunitiesLoginActivity : ViewModelLoginActivity(GlobalServices.application),
    CoroutineScope by MainScope(),
    MarkerScope<GlobalMarker> by GlobalServices.markerScope {
    /**
     * Set only when finish receives a non-null account; onDestroy reads it so the main activity is
     * not started a second time.
     */
    private var hasMainActivityStarted = false
    /**
     * Built once with the community URL current at construction; it is reset at every login page
     * load and fed every URL that reaches the override checks.
     */
    private val loginErrorManager = LoginErrorManager(CurrentCommunityUrlManager.currentCommunityUrl)
    /**
     * Lazy, so it is built from this activity on the first URL override rather than during
     * construction.
     */
    private val overrideLoginUrlLoadingManager by lazy { OverrideLoginUrlLoadingManager(this) }
    internal val customTabsManager by lazy {
        CustomTabsManager(this, GlobalServices.logger, GlobalServices.markerScope)
    }
    /**
     * Supplies the login bar visibility and the biometrics v2 enrollment check used in onCreate.
     */
    internal val viewModel by viewModels<LoginViewModel> { LoginViewModel.factory }
    internal val communitiesBiometricsService by lazy { CommunitiesBiometricsService.getInstance(this) }
    internal val biometricsV2DialogHandler by lazy {
        BiometricsV2DialogHandlerProvider.getInstance(this, communitiesBiometricsService)
    }

    /**
     * Assigned whenever the base class asks for a helper; until then it is null, and permission or
     * activity results that arrive are dropped by the safe calls.
     */
    private var communityOAuthWebviewHelper: CommunityOAuthWebviewHelper? = null

    /**
     * The collector starts during construction and lives until onDestroy cancels the scope; each
     * emitted error is marked with its name as the reason and shown as a long toast.
     */
    init {
        launch {
            loginErrorManager.onError().collect { error: LoginErrorState ->
                markError(GlobalMarker.NativeLoginError) {
                    setEventAttributes(buildErrorEvent(GlobalServices.userManager, errorReason = error.name))
                }
                getString(L10nR.string.ux_problem_community_not_loaded).toast(this@CommunitiesLoginActivity, Toast.LENGTH_LONG)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the biometrics plugin to the Nimbus bridge of the SDK's login web view; if that
        // view is not found, nothing is bound and nothing is logged.
        findViewById<WebView>(SdkR.id.sf__oauth_webview)?.bridge {
            communitiesBiometricsService?.let { bind(it) }
            GlobalServices.logger.i("Bind biometrics plugin successful")
        }

        // Observed with this activity's lifecycle, so the action bar is shown or hidden each time
        // the view model changes the value.
        viewModel.shouldShowLoginBar.observe(this) { shouldShowLoginBar: Boolean ->
            if (shouldShowLoginBar) {
                provideActionBar()?.show()
            } else {
                provideActionBar()?.hide()
            }
        }

        // Closes the cold-start marker only when the app came up on this screen with no user; a
        // null isLoggedIn value is not equal to false, so the marker then stays open.
        if (GlobalServices.markerScope.isStarted(GlobalMarker.AppColdStart) && GlobalServices.userManager.isLoggedIn.value == false) {
            launch {
                GlobalServices.markerScope.end(GlobalMarker.AppColdStart) {
                    setAttributes(
                        "redirectedToLogin" to true
                    )
                }
            }
        }

        // For an enrolled user the device owner check runs, and the failure dialog appears only
        // when the user is not confirmed as owner and the service asks for it.
        launch {
            if (viewModel.isEnrolledInBiometricsV2()) {
                communitiesBiometricsService?.checkUserIsDeviceOwner(null) { deviceOwner, _ ->
                    val shouldShowFailedDialog = !deviceOwner && communitiesBiometricsService?.shouldShowFailedDialog() ?: false
                    if (shouldShowFailedDialog) {
                        val title = getString(L10nR.string.biometrics_v2_failed_auth_title)
                        val message = getString(L10nR.string.biometrics_v2_failed_auth_description)
                        val positiveButton = getString(L10nR.string.biometrics_v2_failed_auth_try_again)
                        val negativeButton = getString(L10nR.string.biometrics_v2_cancel)
                        // The passcode button is offered only when fallback is enabled; a null
                        // label leaves the dialog with two buttons.
                        val neutralButton = if (communitiesBiometricsService?.useFallback() == true) getString(L10nR.string.biometrics_v2_failed_auth_use_passcode) else null
                        val data = DialogData(title, message, positiveButton, negativeButton, neutralButton)
                        biometricsV2DialogHandler.showBiometricsFailedDialog(data)
                    }
                }
            }
        }
    }

    override fun setContentView(layoutResID: Int) {
        // The theme is applied before the layout is inflated, so the inflated views take the
        // community style.
        this.setTheme(R.style.CommunityLoginActivity)
        super.setContentView(layoutResID)
    }

    /**
     * The requested resource is ignored, so every theme request, including the one from
     * setContentView, ends up as the community login style.
     */
    override fun setTheme(resid: Int) {
        super.setTheme(R.style.CommunityLoginActivity)
    }

    override fun loadingLoginPage(loginUrl: String?) {
        // Clears the error manager's state before each new login page, so an earlier failure does
        // not carry over.
        loginErrorManager.onReset()
        GlobalServices.logger.i("The login page has started to load: $loginUrl")
        launch {
            mark(GlobalMarker.NativeLoginLoadingUrl, {
                // A null URL is recorded as the text "null".
                setAttributes(
                    "url" to loginUrl.toString()
                )
            })
        }
        super.loadingLoginPage(loginUrl)
    }

    /**
     * A null account records an error marker; otherwise a success marker is recorded, the main
     * activity starts, and the flag is set. In both cases the failed-attempt count is reset before
     * the base class finishes.
     */
    override fun finish(userAccount: UserAccount?) {
        if (null == userAccount) {
            GlobalServices.logger.e("OAuth failed because no user is logged in. The login activity will be finished.")
        } else {
            GlobalServices.logger.i("OAuth succeeded and a user is logged in: ${userAccount.userId}. The login activity will be finished.")
        }
        if (userAccount == null) {
            markError(GlobalMarker.NativeLoginAuthenticated) {
                setEventAttributes(buildErrorEvent(GlobalServices.userManager, errorReason =
                    "OAuth failed because no user is logged in"))
            }
        } else {
            mark(GlobalMarker.NativeLoginAuthenticated) {
                setAttributes(
                        "userId" to userAccount.userId
                )
            }

            GlobalServices.startMainActivity(this, true, null, true)
            hasMainActivityStarted = true
        }
        communitiesBiometricsService?.resetFailedAttemptCount()
        super.finish(userAccount)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While biometrics v2 is enabled even the back key is swallowed; otherwise back ends the
        // whole task instead of returning to an earlier screen.
        return if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            // Key events are consumed while biometrics v2 is enabled
            true
        } else {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                GlobalServices.logger.i("Backing out of the login activity. This will finish it and remove it from the app switcher.")
                finishAndRemoveTask()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first stops the error collector and any pending marker coroutines; then the
        // main activity is restarted only if the intent asked for it and login did not already
        // start it.
        cancel()
        if (intent.getBooleanExtra(RESTART_REQUIRED_IF_CANCELED, false) && !hasMainActivityStarted) {
            GlobalServices.startMainActivity(this, true, null, true)
        }
        super.onDestroy()
    }

    override fun getOAuthWebviewHelper(callback: OAuthWebviewHelper.OAuthWebviewHelperEvents?, loginOptions: ClientManager.LoginOptions?, webView: WebView?, savedInstanceState: Bundle?): OAuthWebviewHelper {
        return CommunityOAuthWebviewHelper(callback, loginOptions, webView, savedInstanceState).apply {
            // Enables the clearCookies override on this helper; the stored reference is what
            // permission and activity results are forwarded to.
            this.allowClearCookies = true
            communityOAuthWebviewHelper = this
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission requests of the login web view are handled by its web chrome client
        if (requestCode == CommunityFileChooserManager.PERMISSIONS_REQUEST_CODE_CAMERA) {
            // Handled only when the base class has already created the helper.
            communityOAuthWebviewHelper?.handlePermissionsResult(requestCode, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Files picked for the login web view are handed to its web chrome client
        if (requestCode == 1523) {
            communityOAuthWebviewHelper?.onImageFileSelected(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Extends the SDK helper to gate cookie clearing, change the authorization URL under
     * biometrics v2, supply the community web clients, use the bare username as the account name,
     * and broadcast after the flow completes.
     */
    inner class CommunityOAuthWebviewHelper constructor(callback: OAuthWebviewHelper.OAuthWebviewHelperEvents?, options: ClientManager.LoginOptions?, webView: WebView?, savedInstanceState: Bundle?) :
            OAuthWebviewHelper(this@CommunitiesLoginActivity, callback, options, webView, savedInstanceState) {
        private var communityAuthWebChromeClient: CommunityAuthWebChromeClient? = null
        /**
         * Defaults to false, so cookies survive unless the owner opts in, which the activity does.
         */
        var allowClearCookies: Boolean = false

        override fun clearCookies() {
            if (allowClearCookies) {
                super.clearCookies()
            }
        }

        /**
         * Under biometrics v2, "&prompt=login" is appended to the base URL; the "&" relies on that
         * URL already having a query, and an invalid result throws URISyntaxException.
         */
        @Throws(URISyntaxException::class)
        override fun getAuthorizationUrl(useWebServerAuthentication: Boolean, useHybridAuthentication: Boolean): URI {
            return if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
                URI(
                    super.getAuthorizationUrl(useWebServerAuthentication, useHybridAuthentication).toString() +
                            "&prompt=login"
                )
            } else {
                super.getAuthorizationUrl(useWebServerAuthentication, useHybridAuthentication)
            }
        }

        override fun makeWebChromeClient(): WebChromeClient {
            // The file chooser's activity is this login activity, and the created client is kept
            // so permission and file results can be passed to it.
            return CommunityAuthWebChromeClient(object : CommunityFileChooserManager(
                appName = getString(R.string.sanitized_app_name),
                cameraPermission = CameraPermission(null),
                prominentDisclosureManager = GlobalServices.prominentDisclosureManager
            ) {
                override val activity: Activity
                    get() = this@CommunitiesLoginActivity
            }).apply { communityAuthWebChromeClient = this }
        }

        override fun makeWebViewClient(): WebViewClient {
            return CommunityAuthWebViewClient()
        }

        /**
         * The base class finishes handling the token response before the navigation broadcast is
         * sent within the app's package.
         */
        override fun onAuthFlowComplete(tr: OAuth2.TokenEndpointResponse?) {
            GlobalServices.logger.i("The OAuth flow is complete. The user has either pressed the \"accept\" button or returned from browser authentication.")
            super.onAuthFlowComplete(tr)
            sendBroadcastWithPackage("com.obnerex.community.navigation.alltabs")
        }

        fun handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
            communityAuthWebChromeClient?.handlePermissionsResult(requestCode, grantResults)
        }

        fun onImageFileSelected(resultCode: Int, intent: Intent?) {
            communityAuthWebChromeClient?.onImageFileSelected(resultCode, intent)
        }

        // The account name is the username alone
        override fun buildAccountName(username: String, instanceServer: String?): String {
            return username
        }

        /**
         * Adds Nimbus script injection and routes URL loads through the error manager and the
         * override manager before the SDK's own handling.
         */
        private inner class CommunityAuthWebViewClient : AuthWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Injected on each page start while biometrics v2 is enabled, so pages in the
                // login view can reach the plugins bound in onCreate.
                if (view != null && ShowLoginActivityObserver.isBiometricsV2Enabled()) {
                    injectNimbusScript(view)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request or URL becomes the text "null", which is not empty, so it takes
                // the second branch.
                val url = request?.url.toString()
                return if (url.isEmpty()) {
                    super.shouldOverrideUrlLoading(view, request)
                } else {
                    loginErrorManager.onLoadUrl(url)
                    // Short-circuits: when the override manager claims the URL, the base client is
                    // not asked.
                    overrideLoginUrlLoadingManager.shouldOverrideUrlLoading(url) || super.shouldOverrideUrlLoading(view, request)
                }
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL is not reported to the error manager but is still passed to the
                // override manager.
                url?.let { loginErrorManager.onLoadUrl(it) }
                return overrideLoginUrlLoadingManager.shouldOverrideUrlLoading(url) || super.shouldOverrideUrlLoading(view, url)
            }

            private fun injectNimbusScript(view: WebView) {
                // The callback treats a null or empty evaluation result as failure and only logs
                // it; the login view keeps loading either way.
                val javascript = JavascriptEvaluator.getJavascriptAsString(view, File("nimbus.js"))
                view.evaluateJavascript(javascript) {
                    if (it.isNullOrEmpty()) {
                        GlobalServices.logger.e("Error reading nimbus script, nimbus plugins will not work on login view: $it")
                    } else {
                        GlobalServices.logger.i("Successfully read nimbus source")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra read in onDestroy; when it is true and login ends without an account, the
         * main activity is started again.
         */
        const val RESTART_REQUIRED_IF_CANCELED = "com.obnerex.community.navigation.restartNecessary"
    }
}
