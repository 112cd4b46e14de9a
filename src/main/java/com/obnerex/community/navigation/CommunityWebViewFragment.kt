/*
 * Hosts a CommunityWebViewEngine in a fragment and routes URL loads, record opens and readiness
 * waits to it. The engine is built by newInstance before attach, or by onAttach when it is missing
 * or destroyed, and each build injects the JS interfaces in a coroutine launched from the
 * activity. Mode-based loads, record opens and reset go through a lazily built UrlLoader2Impl,
 * which is handed this fragment as its webViewUrlLoader and the engine's bridge and client as
 * callbacks. For the main fragment, loading a URL ends the native-load marker and starts the
 * community-load marker. show and hide toggle the engine's visibility.
 */
package com.obnerex.community.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.ailtn.buildEventAttr
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.bridge.JavaScriptAPI
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.StartMode
import com.obnerex.community.marker.duration
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.nativenav.VisibilityChanger
import com.obnerex.community.navigation.urlloader.LoadUrlMode
import com.obnerex.community.navigation.urlloader.LoadUrlResult
import com.obnerex.community.navigation.urlloader.OpenRecordResult
import com.obnerex.community.navigation.urlloader.UrlLoader2
import com.obnerex.community.navigation.urlloader.UrlLoader2Impl
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.uri.uriOrNull
import com.obnerex.community.webview.CommunityWebView
import com.obnerex.community.webview.CommunityWebViewEngine
import com.obnerex.community.webview.wrapInLoadingView
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommunityWebViewFragment :
    Fragment(),
    UrlLoader2,
    UrlLoaderAwaitLoadedCallback,
    WebViewUrlLoader,
    VisibilityChanger {

    /**
     * Reading this before init or onAttach assigns it throws UninitializedPropertyAccessException,
     * which is why both creation paths check isInitialized first.
     */
    lateinit var engine: CommunityWebViewEngine

    var location: URI? = null
    /**
     * Must be set before init so the engine receives it as mainWebview; it also decides whether
     * loadUrl(URI) records load markers.
     */
    var mainFragment = false

    /**
     * Built on first use and then reused, so it captures whatever location and engine hold at that
     * moment; setting location afterwards does not reach this loader, and replacing the engine
     * builds a new loader.
     */
    private val urlLoader2Factory = {
        UrlLoader2Impl(
            getCurrentUrl = this::getCurrentUrl,
            location = location,
            frontDoorManager = GlobalServices.frontDoorManager,
            markerScope = GlobalServices.markerScope,
            webViewUrlLoader = this,
            authRequiredCallback = this.engine.webviewClient,
            urlLoaderCallback = this.engine.internalBridgeJsInterface
        )
    }
    /**
     * A var so onAttach can swap in a fresh lazy after replacing the engine.
     */
    private var urlLoader2 = lazy(urlLoader2Factory)

    private val notificationsRefresher = lazy { NotificationsRefresher(this) }

    @Suppress("USELESS_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast assumes the host is CommunitiesWebviewActivity; any other host throws
        // ClassCastException here.
        val activity = activity as CommunitiesWebviewActivity
        init(activity)
        return (this.engine as View).wrapInLoadingView()
    }

    private fun init(activity: CommunitiesWebviewActivity) {
        // Skips creation when newInstance already built the engine, so onCreateView reuses it.
        if (!this::engine.isInitialized) {
            engine = CommunityWebViewEngine(activity = activity, webkitManager = GlobalServices.webKitManager, mainWebview = mainFragment)
            engine.init()
            activity.launch {
                engine.jsInterfaceManager.injectInterfaces(engine as CommunityWebView)
            }
        }
    }

    fun getCurrentUrl(): URI? {
        return engine.url?.uriOrNull()
    }

    // When the tab is still on the front door page, load the home page instead.
    fun actionOnTabSelect() {
        // Catches any Throwable, including an engine that was never initialized, and only logs it.
        try {
            // A null URL becomes the string "null" here, so it never matches and nothing loads.
            if (getCurrentUrl().toString().contains("/secur/frontdoor.jsp")) {
                activity?.lifecycleScope?.launch { loadUrl(LoadUrlMode.Home) }
            }
        } catch (e: Throwable) {
            GlobalServices.logger.w("Error trying to load home content no show")
        }
    }

    override suspend fun awaitBootstrapped(): String? {
        return engine.internalBridgeJsInterface.awaitBootstrapped()
    }

    override suspend fun awaitJSReady() {
        engine.internalBridgeJsInterface.awaitJSReady()
    }

    override suspend fun awaitVisuallyReady() {
        engine.internalBridgeJsInterface.awaitVisuallyReady()
    }

    /**
     * Logs the fragment's current location, which can differ from the location the loader captured
     * when it was built.
     */
    override suspend fun loadUrl(mode: LoadUrlMode): LoadUrlResult {
        GlobalServices.logger.i("Loading url: $mode $location")
        return urlLoader2.value.loadUrl(mode = mode)
    }

    override suspend fun openRecord(pageRef: String, startPage: URI): OpenRecordResult {
        return urlLoader2.value.openRecord(pageRef, startPage = startPage)
    }

    override suspend fun reset() {
        return urlLoader2.value.reset()
    }

    override suspend fun loadUrl(url: URI) {
        withContext(AppScope.coroutineContext) {
            // The native-load marker ends first, and its duration is stored on the bridge. The
            // community-load marker then starts only if it is not already running, so repeated
            // loads keep the first start time.
            if (mainFragment) {
                GlobalServices.markerScope.end(
                    GlobalMarker.NativeLoad,
                    block = { setEventAttributes(buildEventAttr(GlobalServices.userManager)) },
                    onComplete = { engine.internalBridgeJsInterface.nativeLoadTime = it.duration }
                )
                GlobalServices.markerScope.start(GlobalMarker.CommunityLoad, mode = StartMode.IfNotStarted)
            }
            engine.loadUrl(url.toString())
        }
    }

    override suspend fun openRecord(pageRef: String) {
        // WebView calls must run on the main thread, so the JavaScript navigation is evaluated
        // there.
        withContext(Dispatchers.Main) {
            engine.JSEvaluator.evaluateJavaScript(
                this@CommunityWebViewFragment.engine,
                JavaScriptAPI.navigateTo(pageRef)
            )
        }
    }

    suspend fun refreshNotifications() = notificationsRefresher.value.refresh()

    override fun show() = engine.setVisibility(View.VISIBLE)

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    override fun hide() = engine.setVisibility(View.GONE)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CommunitiesWebviewActivity) {
            // A destroyed engine is rebuilt together with a new lazy loader, so the next loader
            // call binds to the new engine's client and bridge.
            if (!this::engine.isInitialized || engine.isDestroyed) {
                GlobalServices.logger.i("Replacing old webview")
                engine = CommunityWebViewEngine(context, webkitManager = GlobalServices.webKitManager, mainWebview = mainFragment)
                urlLoader2 = lazy(urlLoader2Factory)
                engine.init()
                context.launch {
                    engine.jsInterfaceManager.injectInterfaces(engine as CommunityWebView)
                }
            }
        }
    }

    companion object {
        /**
         * mainFragment and location are set before init, so the engine gets the main flag and the
         * first loader build captures url. With shouldLoad true but a null url, nothing loads.
         * Otherwise a forced load is launched on BackgroundScope and returns before the page
         * loads.
         */
        fun newInstance(
            url: URI?,
            shouldLoad: Boolean,
            activity: CommunitiesWebviewActivity,
            main: Boolean
        ): CommunityWebViewFragment {
            val communityWebViewFragment = CommunityWebViewFragment()
            communityWebViewFragment.apply {
                mainFragment = main
                location = url
                init(activity)
                if (shouldLoad) {
                    location?.let {
                        BackgroundScope.launch {
                            loadUrl(LoadUrlMode.Force(it))
                        }
                    }
                }
            }
            return communityWebViewFragment
        }
    }
}
