/*
 * Lets the page's JavaScript report its loading milestones to native code, and supplies it with
 * device, connection and feature data. Three state flows hold Waiting or Done; the JS callbacks
 * launch coroutines that set them to Done, and the await methods suspend until they are Done. The
 * bootstrap navigation JSON is kept in the navigation memory, so awaitBootstrapped can return it
 * at once or wait for the page to send it. reset puts every flow back to Waiting, which makes the
 * awaits block until the next load signals again. Bootstrap tracking and AILTN payload sending
 * happen only when mainWebview is true.
 */
package com.obnerex.community.ailtn

import android.webkit.JavascriptInterface
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.faultcheck.NavigationMemoryResult
import com.obnerex.community.feature.FeatureAttributes
import com.obnerex.community.feature.FeatureName
import com.obnerex.community.interfaces.JsInterface
import com.obnerex.community.json.mapper
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.model.User
import com.obnerex.community.navigation.UrlLoaderCallback
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.service.UserManager
import com.obnerex.community.service.toFeatureMap
import com.salesforce.androidsdk.analytics.SalesforceAnalyticsManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.MapSerializer
import org.json.JSONObject

/**
 * JavaScript bridge exposed to the site's WebView as `_NativeInternalBridge`. It tracks the
 * bootstrap, page load and visually ready states of the web app and forwards AILTN events.
 */
class InternalBridgeJsInterface(
    val logger: Logger,
    private val networkConnectivity: NetworkConnectivity,
    private val ailtnSendLogsHandler: AiltnSendLogsHandler,
    private val userManager: UserManager,
    markerScope: MarkerScope<GlobalMarker>,
    private val mainWebview: Boolean = false,
) : JsInterface, UrlLoaderCallback, MarkerScope<GlobalMarker> by markerScope {
    companion object {
        /**
         * Shared by every instance and starts as an empty object; it becomes null if the analytics
         * manager or its toJson call returns null.
         */
        private var deviceAttributes: JSONObject? = JSONObject()

        /**
         * Replaces the shared attributes for all instances: a logged-in user gets the analytics
         * device attributes, and any other user gets an empty object.
         */
        fun setDeviceAttributes(user: User) {
            deviceAttributes = when (user) {
                is User.LoggedIn -> SalesforceAnalyticsManager.getDeviceAppAttributes()?.toJson()
                else -> JSONObject()
            }
        }
    }

    val webAppBootstrap = MutableStateFlow<WebAppLoadingResult>(WebAppLoadingResult.Waiting)
    val webAppVisuallyReady = MutableStateFlow<WebAppLoadingResult>(WebAppLoadingResult.Waiting)
    val webAppPageLoad = MutableStateFlow<WebAppLoadingResult>(WebAppLoadingResult.Waiting)
    /**
     * Stays -1 until assigned, and deviceAttributes reports it unchanged.
     */
    internal var nativeLoadTime = -1L

    @JavascriptInterface
    fun deviceAttributes(): String {
        // Any Throwable while reading the user falls back to an empty object, and nativeLoadTime
        // is still added to it.
        val attributes = try {
            when (userManager.user) {
                is User.LoggedIn -> {
                    // JSONObject.put changes the object in place, so for a logged-in user the
                    // shared companion object itself gains the nativeLoadTime and connectionType
                    // keys.
                    deviceAttributes ?: run {
                        logger.w("deviceAttributes: No device attributes found")
                        JSONObject()
                    }
                }

                is User.Guest -> {
                    JSONObject()
                }
            }
        } catch (e: Throwable) {
            logger.e("deviceAttributes: Could not get device attributes", e)
            JSONObject()
        }.put("nativeLoadTime", nativeLoadTime)
        // Each connection state maps to a fixed label; for example, WiFi is sent as "Wifi". The
        // result goes to JS as a JSON string.
        return attributes.put(
            "connectionType",
            when (networkConnectivity.connection) {
                NetworkConnectivity.Connection.Unknown -> "Unknown"
                NetworkConnectivity.Connection.NoConnection -> "No connection"
                NetworkConnectivity.Connection.WiFi -> "Wifi"
                NetworkConnectivity.Connection.Cellular -> "Cellular"
                NetworkConnectivity.Connection.Ethernet -> "Ethernet"
            },
        ).toString()
    }

    @JavascriptInterface
    fun webAppBootstrapDone(nativeNavigationJson: String?) {
        // WebViews that are not the main one ignore the bootstrap signal entirely.
        if (!mainWebview) return

        // Emit webAppVisuallyReady to prevent waiting on it unnecessarily.
        BackgroundScope.launch {
            webAppVisuallyReady.emit(WebAppLoadingResult.Done(null))
        }
        // Launching on BackgroundScope lets the JS thread return at once. The two launches are
        // independent, so their order is not fixed.
        BackgroundScope.launch {
            logger.i("The site has been bootstrapped. The JS framework has been initialized but not all functionality may be ready to use (webAppBootstrapDone)")
            bootStrapComplete(nativeNavigationJson)
            // Stores the JSON in the navigation memory that awaitBootstrapped reads through get().
            GlobalServices.networkCacheManager.remember(nativeNavigationJson)
        }
    }

    private fun bootStrapComplete(json: String?) {
        if (!mainWebview) return

        // Only the first completed bootstrap is recorded until reset.
        BackgroundScope.launch {
            logger.i("The site has been bootstrapped. The JS framework has been initialized but not all functionality may be ready to use (webAppBootstrapDone)")
            // This method can be reached both from the JS callback and from awaitBootstrapped. The
            // check keeps the first Done and its JSON until reset sets Waiting again.
            if (webAppBootstrap.value !is WebAppLoadingResult.Done) {
                webAppBootstrap.emit(WebAppLoadingResult.Done(json))
            }
        }
    }

    @JavascriptInterface
    fun webAppPageLoadDone(isReadyToReceiveAILTNCall: Boolean) {
        // Emit webAppVisuallyReady to prevent waiting on it unnecessarily.
        BackgroundScope.launch {
            webAppVisuallyReady.emit(WebAppLoadingResult.Done(null))
        }

        BackgroundScope.launch {
            logger.i("The site has been loaded. All functionality should be available (webAppPageLoadDone)")
            // tryEmit on a MutableStateFlow always succeeds. It runs for every WebView, so
            // awaitJSReady returns on non-main ones too.
            webAppPageLoad.tryEmit(WebAppLoadingResult.Done(null))
            if (isReadyToReceiveAILTNCall) {
                webAppReadyToReceiveAILTN()
            }
        }
    }

    private suspend fun webAppReadyToReceiveAILTN() {
        // The mainWebview check also stops AILTN sending on secondary WebViews, even when the page
        // says it is ready.
        if (!mainWebview) return

        logger.i("This site is using AILTN and the event payload will be sent (webAppPageLoadDone)")
        // Upload the event payload to the AILTN backend for diagnostics, and emit
        // webAppVisuallyReady to prevent waiting on it unnecessarily.
        AppScope.launch {
            webAppVisuallyReady.emit(WebAppLoadingResult.Done(null))
        }
        // Runs in the caller's coroutine after the visually-ready emit has been launched, not
        // after it has finished.
        ailtnSendLogsHandler.sendEventPayload()
    }

    @JavascriptInterface
    fun ailtnUploadComplete(txnId: String?) {
        logger.i("The AILTN event upload has completed")
        // The transaction id is passed through as is, even when it is null.
        ailtnSendLogsHandler.handlePayloadResponse(txnId)
    }

    @JavascriptInterface
    fun ailtnUploadFailed(error: String?) {
        logger.e("Error uploading AILTN events: ${error ?: "Unknown"}")
        // The events stay stored and go with the next payload.
    }

    @JavascriptInterface
    fun clientFeatures(): String {
        // Encodes the feature map as a JSON object keyed by feature name. On any failure it
        // returns "{}", so JS still receives a parsable object.
        return try {
            mapper.encodeToString(
                serializer = MapSerializer(FeatureName.serializer(), FeatureAttributes.serializer()),
                value = AppServices.features.toFeatureMap(),
            )
        } catch (e: Throwable) {
            logger.i("Error encoding features", e)
            "{}"
        }
    }

    override val jsName: String = "_NativeInternalBridge"

    /**
     * Setting Waiting again makes the await methods block until the next signals, and it lets
     * bootStrapComplete record a new bootstrap.
     */
    override suspend fun reset() {
        webAppBootstrap.emit(WebAppLoadingResult.Waiting)
        webAppPageLoad.emit(WebAppLoadingResult.Waiting)
        webAppVisuallyReady.emit(WebAppLoadingResult.Waiting)
    }

    /**
     * Returns null at once for a WebView that is not the main one. With remembered JSON, it marks
     * the bootstrap Done with that JSON, so a later JS callback does not replace it. Otherwise it
     * waits up to NAVIGATION_BOOTSTRAP_TIMEOUT for the bootstrap and returns what remember yields,
     * or null on timeout.
     */
    override suspend fun awaitBootstrapped(): String? {
        return withContext(BackgroundScope.coroutineContext) {
            if (!mainWebview) return@withContext null
            when (val rememberedJson = GlobalServices.networkCacheManager.get()) {
                is NavigationMemoryResult.Remembered -> {
                    bootStrapComplete(rememberedJson.nativeNavJson)
                    rememberedJson.nativeNavJson
                }
                NavigationMemoryResult.ShouldRemember -> {
                    logger.i("The navigation memory does not contain native nav JSON for the current URL. Waiting for the JSON to be sent through webappBootstrap.")
                    withTimeoutOrNull(NAVIGATION_BOOTSTRAP_TIMEOUT) {
                        GlobalServices.networkCacheManager.remember(
                            (webAppBootstrap.first { it is WebAppLoadingResult.Done } as WebAppLoadingResult.Done).nativeNavigationJson
                        )?.nativeNavJson
                    }.also { json ->
                        if (json == null) {
                            logger.i("awaitBootstrap timed out while waiting for JSON, so a null value will remembered in the navigation memory. Native nav UI will not be created and a single WebView experience will be used until the JSON is sent without timing out.")
                        } else {
                            logger.i("awaitBootstrap received native nav JSON and remembered it in the navigation memory.")
                        }
                    }
                }
            }
        }
    }

    override suspend fun awaitVisuallyReady() {
        // A StateFlow replays its current value, so this returns at once if Done was already set.
        // There is no timeout, so it waits until a Done arrives.
        webAppVisuallyReady.first { it is WebAppLoadingResult.Done }
    }

    override suspend fun awaitJSReady() {
        // Completes once webAppPageLoadDone has run since the last reset, whatever its argument.
        webAppPageLoad.first { it is WebAppLoadingResult.Done }
    }
}
