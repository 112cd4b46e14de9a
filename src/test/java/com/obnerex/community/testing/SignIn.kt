package com.obnerex.community.testing

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.stubserver.CommunityServer
import com.salesforce.androidsdk.R as SdkR
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in community server on a free port, its member given these connected app attributes,
 * and the app pointed at it (community.server.port, read when the facade is read).
 */
fun startServerWith(vararg attributes: Pair<String, String>): CommunityServer {
    // A fresh copy per server under the temp directory, named by nanoTime, so edits never reach
    // stubs/server-data or another test's copy.
    val data = File(System.getProperty("java.io.tmpdir"), "login-server-data-${System.nanoTime()}")
    File("stubs/server-data").copyRecursively(data)
    val site = File(data, "site.json")
    val json = JSONObject(site.readText())
    // Only the first user in site.json gets the attributes.
    val member = json.getJSONArray("users").getJSONObject(0).getJSONObject("customAttributes")
    attributes.forEach { (key, value) -> member.put(key, value) }
    site.writeText(json.toString())
    // The app keeps the server it first read for the whole test run, so later servers take its port.
    val port = System.getProperty("community.server.port")?.toInt() ?: 0
    return CommunityServer.start(port, data.toPath()).also {
        System.setProperty("community.server.port", it.port().toString())
    }
}

/** The stand-in server of [startServerWith] for a test class. */
class ServerRule(private vararg val attributes: Pair<String, String>) : ExternalResource() {
    lateinit var server: CommunityServer
    override fun before() { server = startServerWith(*attributes) }
    override fun after() = server.stop()
}

/**
 * Up to 400 tries 25 ms apart, about ten seconds, with the main looper idled before each read;
 * null means not yet.
 */
fun <T> waitFor(read: () -> T?): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/** A guest is sent to login the way the app sends one; the started login screen and its web view. */
fun openLoginScreen(context: Context): Pair<CommunitiesLoginActivity, WebView> {
    GlobalServices.userManager.login(context)
    val intent = waitFor {
        shadowOf(Looper.getMainLooper()).idle()
        // Drains the started activities until one is the login screen; any started before it are
        // dropped.
        generateSequence { shadowOf(context.applicationContext as android.app.Application).nextStartedActivity }
            .firstOrNull { it.component?.className == CommunitiesLoginActivity::class.java.name }
    }
    val activity = Robolectric.buildActivity(CommunitiesLoginActivity::class.java, intent).setup().get()
    return activity to activity.findViewById(SdkR.id.sf__oauth_webview)
}

/** What the sign-in page does with the member's name and password: the redirect to the callback URL. */
fun signInOnThePage(authorizeUrl: String): String {
    // %40 is the encoded @ of the member's address.
    val connection = URL("$authorizeUrl&username=member%40community.test&password=member-pass")
        .openConnection() as HttpURLConnection
    // Without following redirects, Location is the first response's redirect: the callback URL.
    connection.instanceFollowRedirects = false
    return connection.getHeaderField("Location").also { connection.disconnect() }
}

/** The member signs in through the login screen; the callback is given to its WebViewClient as the page would. */
fun signIn(context: Context): CommunitiesLoginActivity {
    val (activity, webView) = openLoginScreen(context)
    @Suppress("DEPRECATION")
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, signInOnThePage(shadowOf(webView).lastLoadedUrl))
    // The login activity finishes once the callback has been handled.
    waitFor { activity.takeIf { it.isFinishing } }
    return activity
}
