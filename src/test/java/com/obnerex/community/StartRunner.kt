package com.obnerex.community

import com.obnerex.community.app.AppCoreTest
import android.view.View
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.MainScreenHarness
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a launcher would: the Application from the manifest, then the launcher
 * activity through its lifecycle against the stand-in community server, and prints what the
 * screen shows. Run: mvn -B -ntp test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner : AppCoreTest() {

    @Test
    fun run() {
        println("[start] community server at ${server.siteUrl()}")
        // Binding to custom tabs fails here, as on a device without such a browser.
        MainScreenHarness.noCustomTabsService()
        // Chrome 120 passes the WebView check; a major version of 83 would show the invalid WebKit
        // screen instead.
        MainScreenHarness.deviceWebView(chromeMajor = 120)
        val controller = Robolectric.buildActivity(CommunitiesWebviewActivity::class.java).setup()
        val activity = controller.get()
        println("[screen] experience: ${activity.viewModel.experience.value}")
        // Waits up to 30 s of real time. On timeout loaded is false, and the run still goes on and
        // prints.
        val loaded = MainScreenHarness.pumpUntil(30_000) { webView(activity)?.let { shadowOf(it).lastLoadedUrl } != null }
        val engine = webView(activity)
        println("[screen] tab web view loaded: ${engine?.let { shadowOf(it).lastLoadedUrl }} ($loaded)")
        println("[screen] preload check passed: ${activity.viewModel.isPreloadCheckSuccessful.value}")
        // The web view starts and finishes the page, and the page's script reports that it has
        // bootstrapped and is ready, as they would on a device.
        engine?.let { MainScreenHarness.pageLoaded(it) }
        // The result is not checked, so the lines below print whatever state was reached.
        MainScreenHarness.pumpUntil(10_000) { activity.viewModel.experience.value?.name == "SplashDismissed" }
        println("[screen] experience: ${activity.viewModel.experience.value}")
        println("[screen] content shown: ${activity.binding.contentContainer.visibility == View.VISIBLE}")
        println("[screen] snackbar: ${MainScreenHarness.visibleTexts(activity.binding.coordinator)}")
        // Tears the activity down through its full lifecycle before the run ends.
        controller.pause().stop().destroy()
    }

    /**
     * Any exception while reading engine gives null, so a fragment that is not ready prints null.
     */
    private fun webView(activity: CommunitiesWebviewActivity) =
        MainScreenHarness.firstFragment(activity)?.let { runCatching { it.engine }.getOrNull() }

}
