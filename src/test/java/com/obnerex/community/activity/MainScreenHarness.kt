package com.obnerex.community.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obnerex.community.activity.model.Experience
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.navigation.CommunityWebViewFragment
import com.obnerex.community.webview.CommunityWebViewEngine
import com.obnerex.community.navigation.NativeNavigationManager
import com.obnerex.community.navigation.UiLoader
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboWebSettings
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A pump that runs the main looper while the app's background work (HTTP, database) finishes on
 * its own threads, and the device the main screen starts on.
 */
object MainScreenHarness {
    /**
     * This host has no custom tabs browser: binding to one fails, as on a device without it.
     */
    fun noCustomTabsService() {
        // With this action unbindable, custom tabs fall back as they do on a device without a
        // custom tabs browser.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    /**
     * The device's WebView, as its user agent names it (the app reads the Chrome major version).
     */
    fun deviceWebView(chromeMajor: Int) {
        // The override applies to WebSettings created afterwards, so call this before the activity
        // is built.
        RoboWebSettings.setDefaultUserAgentOverride(
            "Mozilla/5.0 (Linux; Android 15) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/$chromeMajor.0.0.0 Mobile Safari/537.36"
        )
    }

    /**
     * The first tab's fragment, which the UI loader makes (and starts loading) before any tab is
     * shown; null until then.
     */
    fun firstFragment(activity: CommunitiesWebviewActivity): CommunityWebViewFragment? {
        // Reflection on the private field uiLoader, so renaming that field breaks this at run
        // time.
        val field = NativeNavigationManager::class.java.getDeclaredField("uiLoader").apply { isAccessible = true }
        val loader = field.get(activity.nativeNavigationManager) as UiLoader
        // Null while firstFragment throws, that is, before the loader has made the fragment.
        return runCatching { loader.firstFragment }.getOrNull()
    }

    /**
     * What the WebView and the page do for a loaded page here: the client hears that the page
     * started and finished, and the page's script calls the bridge the app registered.
     */
    fun pageLoaded(engine: CommunityWebViewEngine, nativeNavigationJson: String? = null) {
        val url = shadowOf(engine).lastLoadedUrl
        val client = shadowOf(engine).webViewClient
        // Started must come before finished, in the order the client expects.
        client.onPageStarted(engine, url, null)
        client.onPageFinished(engine, url)
        // The name must match the one the app registers. The cast fails if another object is
        // registered under it.
        val bridge = shadowOf(engine).getJavascriptInterface("_NativeInternalBridge") as InternalBridgeJsInterface
        // Bootstrap is reported before page-load done. The navigation JSON is null unless the
        // caller passes one.
        bridge.webAppBootstrapDone(nativeNavigationJson)
        bridge.webAppPageLoadDone(true)
        // Runs what the bridge calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Launches the app's launcher activity through its lifecycle, on a device with a recent
     * WebView and no custom tabs browser.
     */
    fun launch(chromeMajor: Int = 120): ActivityController<CommunitiesWebviewActivity> {
        noCustomTabsService()
        deviceWebView(chromeMajor)
        return Robolectric.buildActivity(CommunitiesWebviewActivity::class.java).setup()
    }

    /** The first tab's web view once it has started loading its page. */
    fun loadingWebView(activity: CommunitiesWebviewActivity): CommunityWebViewEngine? =
        firstFragment(activity)?.let { runCatching { it.engine }.getOrNull() }?.takeIf { shadowOf(it).lastLoadedUrl != null }

    /** Runs the start until the site shows in the first tab; returns its web view. */
    fun startToContent(activity: CommunitiesWebviewActivity): CommunityWebViewEngine {
        // check throws IllegalStateException with this message when the pump times out.
        check(pumpUntil { loadingWebView(activity) != null }) { "the first tab never loaded" }
        val engine = loadingWebView(activity)!!
        pageLoaded(engine)
        check(pumpUntil { activity.viewModel.experience.value == Experience.SplashDismissed }) { "the splash never ended" }
        return engine
    }

    /** The texts shown under [view]. */
    fun visibleTexts(view: View): List<String> = when {
        // Only shown, non-empty TextViews count. Buttons extend TextView, so their labels are
        // included.
        view is TextView && view.isShown && view.text.isNotEmpty() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under [view] that shows [text], if any. */
    fun shownWithText(view: View, text: String): View? = when {
        // Needs the whole text to match exactly.
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownWithText(view.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main looper (and its clock, by [stepMs] a turn) until [done] or [timeoutMs] of real time. */
    fun pumpUntil(timeoutMs: Long = 20_000, stepMs: Long = 0, done: () -> Boolean): Boolean {
        // Uses real time rather than the looper's clock, because background threads run on real
        // time.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // A step above 0 moves the looper's clock forward so delayed posts fire. At 0, only
            // work that is already due runs.
            if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            else shadowOf(Looper.getMainLooper()).idle()
            // done is checked after a turn, so even a condition that is already true costs one
            // turn.
            if (done()) return true
            // The 20 ms pause gives background threads time to run. A 20 s timeout allows roughly
            // 1000 turns at most.
            Thread.sleep(20)
        }
        // Returns false on timeout, and callers assert on it or check it.
        return false
    }
}
