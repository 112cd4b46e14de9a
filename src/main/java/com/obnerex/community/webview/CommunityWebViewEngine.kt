/*
 * Builds a full-screen community web view that serves as its own web view and JavaScript
 * evaluator. It hands both to the bridge objects it creates during construction, and all of them
 * share one promise manager. Those objects and the page and chrome clients are passed to setup
 * only when init is called, so init must follow construction. A loading indicator is shown while
 * the view is visible until the internal bridge reports the web app visually ready. After the view
 * attaches, a background wait of at most 70 seconds clears that flag and hides the indicator.
 */
package com.obnerex.community.webview

import android.view.View
import android.widget.FrameLayout

import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.ailtn.WebAppLoadingResult
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.bridge.ActionDispatcher
import com.obnerex.community.bridge.BridgeJsInterface
import com.obnerex.community.bridge.BridgePromiseManager
import com.obnerex.community.bridge.OauthBridgeInterface
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.PlayPubLoggerService
import com.obnerex.community.uri.urlloader.AuthRequiredCallback

import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Web view for a community page that wires up the JavaScript bridge interfaces, the web clients and
 * the loading indicator.
 */
class CommunityWebViewEngine(
    activity: CommunitiesWebviewActivity,
    private val webkitManager: WebkitManager,
    private val mainWebview: Boolean = false,
) : CommunityWebView(activity), CommunityWebViewEngineProvider {

    private val injectedJSPath = File("bridge-interface.js")

    init {
        // A freshly generated id keeps this view distinct from other views in the same hierarchy.
        id = View.generateViewId()
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * webView and JSEvaluator are getters that return this rather than stored fields, so reading
     * them here, before their declarations, already yields the engine instead of null.
     */
    override val bridgePromiseManager: BridgePromiseManager =
        BridgePromiseManager(AppScope, webView, JSEvaluator)

    override val bridgeJsInterface = BridgeJsInterface(
        logger = PlayPubLoggerService.logger,
        activity = WeakReference(activity),
        promiseManager = bridgePromiseManager,
        actionDispatcher = ActionDispatcher,
        nativeDownloadManager = GlobalServices.nativeDownloadManager
    )

    override val internalBridgeJsInterface = InternalBridgeJsInterface(
        logger = PlayPubLoggerService.logger,
        networkConnectivity = GlobalServices.networkConnectivity,
        ailtnSendLogsHandler = activity.ailtnSendLogsHandler,
        userManager = GlobalServices.userManager,
        markerScope = GlobalServices.markerScope,
        mainWebview = mainWebview
    )

    override val promiseJsInterface = PromiseJsInterface(
        evaluator = JSEvaluator,
        webView = WeakReference(webView),
        scope = AppScope
    )

    private val oauthJsInterface: OauthBridgeInterface = OauthBridgeInterface(
        activity = WeakReference(activity)
    )

    /**
     * The manager receives the same interface instances the engine holds, so the readiness state
     * later read by the indicator logic comes from the object the manager was given.
     */
    override val jsInterfaceManager = JsInterfaceManager(
        activity = activity,
        engine = this,
        internalBridgeJsInterface = internalBridgeJsInterface,
        bridgeJsInterface = bridgeJsInterface,
        promiseJsInterface = promiseJsInterface,
        oauthBridgeInterface = oauthJsInterface,
        injectedJsPath = injectedJSPath,
        communitiesWebViewPermissionManager = activity.permissionManager
    )

    private val webViewClient = CommunityWebViewClient(
        activity = activity,
        userManager = GlobalServices.userManager,
        jsInterfaceManager = jsInterfaceManager,
        markerScope = GlobalServices.markerScope
    )

    /**
     * Exposes the private client only through its AuthRequiredCallback type.
     */
    override val webviewClient: AuthRequiredCallback
        get() = webViewClient

    /**
     * Starts true and is only ever set to false by the attach-time coroutine, after which becoming
     * visible always hides the indicator.
     */
    private var shouldShowIndicator = true

    override val webChromeClient = CommunityWebChromeClient(
        activity = activity,
        permissionManager = activity.permissionManager,
        logger = PlayPubLoggerService.logger,
        prominentDisclosureManager = GlobalServices.prominentDisclosureManager,
        fileChooserManager = activity.fileChooserManager
    )

    override val JSEvaluator: CommunityWebViewEngine
        get() = this

    override val webView: CommunityWebViewEngine
        get() = this


    /**
     * setup runs asynchronously on AppScope, so the view may not be configured yet when this
     * returns; returning this lets callers chain.
     */
    fun init(): CommunityWebViewEngineProvider {
        AppScope.launch {
            setup(this@CommunityWebViewEngine, webChromeClient, webViewClient, webkitManager)
        }
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Hide the indicator once the web app is visually ready, or after the timeout
        BackgroundScope.launch {
            try {
                // 70 seconds becomes 70000 milliseconds. Only a timeout is caught, so both a ready
                // signal and a timeout fall through to clearing the flag and hiding the indicator.
                withTimeout(TimeUnit.SECONDS.toMillis(70L)) {
                    internalBridgeJsInterface.awaitVisuallyReady()
                }
            } catch (e: TimeoutCancellationException) {
                GlobalServices.logger.w("awaitVisuallyReady callback timeout.")
            }
            shouldShowIndicator = false
            hideLoadingIndicator()
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        // Dispatch to base class
        super.onVisibilityAggregated(isVisible)
        // For example, visible with the flag still true and the state already Done hides the
        // indicator, while not Done shows it. Becoming invisible or having the flag cleared always
        // hides it.
        if (isVisible && shouldShowIndicator) {
            // Show loading indicator only if not visually ready
            AppScope.launch {
                // The state is read when the coroutine runs, not when visibility changed.
                val isVisuallyRendered =
                    internalBridgeJsInterface.webAppVisuallyReady.value is WebAppLoadingResult.Done
                if (isVisuallyRendered) {
                    hideLoadingIndicator()
                } else {
                    showLoadingIndicator()
                }
            }
        } else {
            hideLoadingIndicator()
        }
    }
}
