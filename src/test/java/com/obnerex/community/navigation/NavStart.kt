package com.obnerex.community.navigation

import android.net.Uri
import android.os.Looper
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.MainScreenHarness
import com.obnerex.community.ailtn.InternalBridgeJsInterface
import com.obnerex.community.app.AppCoreTest
import com.obnerex.community.webview.CommunityWebViewEngine
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.auth.OAuth2
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * The program started as StartRunner starts it, up to the first tab's page being loaded in its
 * web view; the page's part is left to the test.
 */
class NavStart {
    /**
     * Built without setup, so signedIn can store the account before start() creates the activity.
     */
    val controller: ActivityController<CommunitiesWebviewActivity> =
        Robolectric.buildActivity(CommunitiesWebviewActivity::class.java)
    val activity: CommunitiesWebviewActivity get() = controller.get()
    /**
     * Set by start(); reading home or calling pageFinished earlier throws.
     */
    lateinit var engine: CommunityWebViewEngine

    /** The address of the first tab's page; the page's links are made from it. */
    val home: URI get() = URI(shadowOf(engine).lastLoadedUrl)

    /**
     * The member has signed in before this start: the account the login screen stores after the
     * stand-in server's sign-in page and token exchange.
     */
    fun signedIn(): NavStart {
        val login = URI(AppCoreTest.server.siteUrl()).resolve("/community")
        val (client, callback) = "test-client" to "testapp:/callback"
        val authorize = OAuth2.getAuthorizationUrl(login, client, callback, null, null).toString() +
            "&username=member%40community.test&password=member-pass"
        // Redirects are not followed: the code is read from the Location header, which points at
        // the app's callback scheme.
        val code = (URL(authorize).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            // The connection is closed as soon as the header is read.
            getHeaderField("Location").also { disconnect() }
        }.let { Uri.parse(it).getQueryParameter("code")!! }
        // The code is exchanged for tokens at the same login address.
        val tr = OAuth2.exchangeCode(login, client, code, callback)
        // Switching to the new account makes it the current user that the next start finds.
        SalesforceSDKManager.getInstance().userAccountManager.switchToUser(
            UserAccount(tr.authToken, tr.refreshToken, login.toString(), tr.idUrl, tr.instanceUrl, tr.orgId,
                tr.userId, "member@community.test", "member", tr.communityId, tr.communityUrl, tr.additionalOauthValues, client)
        )
        return this
    }

    fun start(): NavStart {
        // A new process: the parsed navigation lives only in memory.
        parsedNativeNavigationJson = null
        MainScreenHarness.noCustomTabsService()
        MainScreenHarness.deviceWebView(chromeMajor = 120)
        controller.setup()
        // start() fails with a message if the first tab has no loaded address within the limit;
        // runCatching counts an engine that cannot be read yet as not loaded.
        check(MainScreenHarness.pumpUntil(45_000) {
            MainScreenHarness.firstFragment(activity)?.let { runCatching { shadowOf(it.engine).lastLoadedUrl }.getOrNull() } != null
        }) { "the first tab never loaded" }
        // The first tab's engine, which home and the bridge calls are read from.
        engine = MainScreenHarness.firstFragment(activity)!!.engine
        return this
    }

    /** The web view reports the page started and finished; the page script has not run yet. */
    fun pageFinished() {
        // The shadow WebView loads nothing, so the client's page callbacks are called here by
        // hand.
        val client = shadowOf(engine).webViewClient
        client.onPageStarted(engine, home.toString(), null)
        client.onPageFinished(engine, home.toString())
        // Runs the work those callbacks posted to the main looper.
        idle()
    }

    /** The page has loaded and announced no navigation; the splash is gone. */
    fun shown(): NavStart {
        pageFinished()
        // Null navigation, so the screen stays a single web view.
        internalBridge().webAppBootstrapDone(null)
        internalBridge().webAppPageLoadDone(false)
        // Matched by name, so any state of that name ends the wait.
        pump { activity.viewModel.experience.value?.name == "SplashDismissed" }
        return this
    }

    fun internalBridge() = shadowOf(engine).getJavascriptInterface("_NativeInternalBridge") as InternalBridgeJsInterface

    fun webFragments(): List<CommunityWebViewFragment> =
        activity.fragmentContainer.childFragmentManager.fragments.filterIsInstance<CommunityWebViewFragment>()

    /**
     * check throws IllegalStateException with "timed out" when the condition is not met in time.
     */
    fun pump(done: () -> Boolean) = check(MainScreenHarness.pumpUntil(45_000, done = done)) { "timed out" }

    /** As [pump], with the clock running so that the views are laid out. */
    fun pumpFrames(done: () -> Boolean) = check(MainScreenHarness.pumpUntil(45_000, stepMs = 20, done = done)) { "timed out" }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
