/*
 * Configures a WebView for the hybrid container and exposes the JavaScript interfaces an
 * implementation supplies. setup installs the given clients and enables JavaScript and storage. It
 * also sets rendering and cookie options. Then it extends the user agent and passes the result to
 * the WebkitManager, which reads the Chrome version from it. It returns the receiver, so calls can
 * be chained.
 */
package com.obnerex.community.webview

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.bridge.BridgeJsInterface
import com.obnerex.community.bridge.BridgePromiseManager
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.uri.urlloader.AuthRequiredCallback
import kotlinx.coroutines.launch

interface WebViewSettings {
    val webChromeClient: FileChooserProvider
    val webviewClient: AuthRequiredCallback
    val bridgeJsInterface: BridgeJsInterface
    val bridgePromiseManager: BridgePromiseManager
    val promiseJsInterface: PromiseJsInterface
    val jsInterfaceManager: JsInterfaceManager
    val internalBridgeJsInterface: InternalBridgeJsInterface

    fun setup(
        webView: WebView,
        chrome: WebChromeClient,
        client: WebViewClient,
        webkitManager: WebkitManager,
    ): WebViewSettings = with(webView) {
        webViewClient = client
        webChromeClient = chrome
        filterTouchesWhenObscured = true
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // This call is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        // Runs as a coroutine in AppScope, so it may take effect after setup has returned.
        AppScope.launch {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }

        with(settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            setSupportMultipleWindows(false)
            // Compatibility mode lets some insecure subresources load on an HTTPS page.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            offscreenPreRaster = false
        }

        // Passing false keeps the important priority even when the view is not visible.
        setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)

        with(settings) {
            val sdkUserAgent = "${GlobalServices.sdkManager.userAgent} HybridRemote"
            // The userAgentString on the right is the current value read before assignment, so the
            // result is the SDK part, then the existing agent, then the container tag.
            userAgentString = "$sdkUserAgent $userAgentString CommunityHybridContainer/12.5"
            webkitManager.setVersionFromUserAgent(userAgentString)
        }

        this@WebViewSettings
    }
}
