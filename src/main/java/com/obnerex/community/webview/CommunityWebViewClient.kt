package com.obnerex.community.webview

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.managers.AuthRequiredManager
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.service.CommunityUserManager
import com.obnerex.community.uri.MatchLocation2
import com.obnerex.community.uri.urlloader.AuthRequiredCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommunityWebViewClient(
    private val activity: CommunitiesWebviewActivity,
    userManager: CommunityUserManager,
    private val jsInterfaceManager: JsInterfaceManager,
    private val markerScope: MarkerScope<GlobalMarker>,
): WebViewClient(), MarkerScope<GlobalMarker> by markerScope, CoroutineScope by activity, AuthRequiredCallback {

    companion object {
        private val handle401Error by lazy { com.obnerex.community.webview.handle401Error() }
    }

    private val internalServerErrorManager by lazy {
        InternalServerErrorManager(AppScope, markerScope)
    }

    private val overrideUrlLoadingManager by lazy {
        OverrideUrlLoadingManager(
            activity = activity,
            userManager = userManager,
            markerScope = markerScope
        )
    }
    private val internalServerErrorAlert by lazy {
        InternalServerErrorAlert(activity)
    }

    private val authRequiredManager = AuthRequiredManager(
        userManager = userManager,
        matchLocationManager = MatchLocation2,
        authConfigUpdater = AppServices.authConfigUpdater
    )

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // A 401 goes only to the shared fallback; no other status code reaches it, and every other
        // code, including a null response, goes to internalServerErrorManager.
        if (errorResponse?.statusCode == 401) {
            handle401Error.fallback(view?.context)
        } else {
            internalServerErrorManager.onHttpError(
                mimeType = errorResponse?.mimeType,
                statusCode = errorResponse?.statusCode
            )
        }
    }

    /**
     * Records the requested url for the auth check, then delegates to the url overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With a null request this records the string "null", because toString() on a null Uri?
        // yields that text rather than failing.
        authRequiredManager.onUrlSet(request?.url.toString())
        return shouldOverrideUrlLoading(view, request?.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        authRequiredManager.onCheckAuth()
        return when (overrideUrlLoadingManager.shouldOverrideUrlLoading(url)) {
            true -> true
            false -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Returning true tells the WebView the app handled the dead renderer; returning super's result
     * for any other view lets the platform end the app process.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean = when {
        view is CommunityWebView -> {
            // A WebView whose renderer has crashed or been killed cannot be reused, so it is taken
            // out of the layout before destroy().
            with(activity.binding.webViewCollection) {
                removeView(view)
                view.destroy()
            }
            true
        }
        else -> super.onRenderProcessGone(view, detail)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (view is CommunityWebView) {
            // The scripts are injected on AppScope, so the injection is not tied to the activity's
            // coroutine scope.
            AppScope.launch { jsInterfaceManager.injectSources(view) }
        }
        // The page url is recorded before the auth check, so the check sees the page that is
        // starting.
        authRequiredManager.onUrlSet(url)
        authRequiredManager.onCheckAuth()
        super.onPageStarted(view, url, favicon)
    }
    /**
     * Both error overloads are left empty, so load errors are neither passed on to super nor
     * reported.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) { return }
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) { return }

    /**
     * Once the DOM is ready, shows an alert if the page reports an error.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // This runs in the activity's scope, so the DOM check and the alert are tied to the
        // activity and not to AppScope.
        launch {
            if (internalServerErrorManager.onDomReady(view)) {
                internalServerErrorAlert.showAlertOnError()
            }
        }
        super.onPageFinished(view, url)
    }

    /**
     * Called whenever an in-page navigation has occurred.
     *
     * If the url is handled outside this web view, goes back in this web view after a short delay.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // Calling the url overload here also runs authRequiredManager.onCheckAuth() on every
        // history update, not only on navigations.
        if (shouldOverrideUrlLoading(view, url)) {
            activity.launch {
                // goBack() waits 1000 ms after the history entry is recorded, and view is read
                // again after the delay because it may be null.
                delay(1000)
                view?.goBack()
            }
        }
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override suspend fun awaitIsAuthRequired(): Boolean = authRequiredManager.awaitIsAuthRequired()
}
