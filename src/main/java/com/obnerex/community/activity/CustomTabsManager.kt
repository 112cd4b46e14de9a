/*
 * Opens web locations either in a Custom Tab styled with the app's colours and animations or
 * through a plain ACTION_VIEW intent, and records a marker for each outcome through the delegated
 * markerScope. As a lifecycle observer it binds to the Custom Tabs service in onStart, keeps the
 * session that the connection hands back for tabs built later, and unbinds in onStop. The show
 * overloads route Location2 values: external and external-browser locations go to startActivity,
 * and in-app browser locations go to showCustomTab.
 */
package com.obnerex.community.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnerex.community.R
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.toast
import com.obnerex.community.data.Logger
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.uri.Location2
import com.obnerex.community.uri.androidUri
import java.net.MalformedURLException
import java.net.URI
import java.net.URL

class CustomTabsManager(
    private val context: Context,
    private val logger: Logger = GlobalServices.logger,
    markerScope: MarkerScope<GlobalMarker>
) : DefaultLifecycleObserver, MarkerScope<GlobalMarker> by markerScope {

    /**
     * Stays null until the service connects and is reset to null on disconnect, so a tab can be
     * built with no session.
     */
    private var session: CustomTabsSession? = null

    /**
     * Assigned only in onStart, so onStop must come after onStart or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceConnection: CustomTabsServiceConnection

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        serviceConnection = object : CustomTabsServiceConnection() {

            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0)

                // Only TAB_HIDDEN events are recorded, and mark runs inside globalLaunch rather
                // than directly on the callback.
                session = client.newSession(object : CustomTabsCallback() {
                    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                        GlobalServices.globalLaunch {
                            if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                                mark(GlobalMarker.CustomTabsTabHidden)
                            }
                        }
                    }
                })
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                session = null
            }
        }

        // Binding targets that single browser package, and session is only set once the connection
        // callback fires.
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", serviceConnection)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Releases the binding made with this same connection object in onStart.
        context.unbindService(serviceConnection)
    }

    private suspend fun startActivity(url: String) = try {

        val uri = Uri.parse(url)

        val location = "${uri.scheme}://${uri.host}"

        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        mark(GlobalMarker.ExternalURL) {
            setAttributes("location" to location)
        }

    } catch (e: ActivityNotFoundException) {
        // Rebuilds location because the value in the try block is out of scope here, and falls
        // back to "" if parsing throws.
        val location = try {
            val uri = Uri.parse(url)

            "${uri.scheme}://${uri.host}"
        } catch (e: Throwable) {
            ""
        }

        "There are no installed apps that can open that link.".toast(context, Toast.LENGTH_LONG)
        // Same marker as a successful launch, but reported through markError with the same
        // location attribute.
        markError(GlobalMarker.ExternalURL) {
            setAttributes("location" to location)
        }
    }

    /**
     * Builds a Custom Tab from the URI; a URI with no scheme makes the URL constructor throw
     * MalformedURLException, and that case falls back to a plain ACTION_VIEW intent.
     */
    private suspend fun showCustomTab(uri: URI) {
        val location = try {
            "${uri.scheme}://${uri.host}"
        } catch (e: Throwable) {
            ""
        }

        try {
            CustomTabsIntent.Builder(session)
                .setToolbarColor(ContextCompat.getColor(context, R.color.facadePrimary))
                .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.facadePrimaryToolbar))
                .setShowTitle(true)
                .setStartAnimations(
                    context,
                    R.anim.right_in,
                    com.google.android.material.R.anim.abc_fade_out
                )
                .setExitAnimations(
                    context,
                    R.anim.left_in,
                    com.google.android.material.R.anim.abc_fade_out
                )
                .build()
                .launchUrl(context, URL(uri.toString()).androidUri)

            mark(GlobalMarker.CustomTabsTabShown) {
                setAttributes("location" to location)
            }
        } catch (urlE: MalformedURLException) {
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context is FragmentActivity) {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri.androidUri))
            } else {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri.androidUri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            mark(GlobalMarker.ExternalURL) {
                setAttributes("location" to location)
            }
        }
    }

    private fun Int.hasFlag(flag: Int): Boolean {
        return this and flag == flag
    }

    /**
     * Passes the raw data string straight to startActivity, with no Custom Tab.
     */
    suspend fun show(external: Location2.Managed.External) {
        startActivity(external.data)
    }

    suspend fun show(externalBrowser: Location2.Managed.ExternalBrowser) {
        val url = externalBrowser.managedUrl.value.toString()
        startActivity(url)
    }

    suspend fun show(inAppBrowser: Location2.Managed.InAppBrowser) {
        showCustomTab(inAppBrowser.managedUrl.value)
    }

    /**
     * Only ExternalBrowser and InAppBrowser are matched here, so Managed.External falls into the
     * else branch and is only logged; its own overload above is what opens it.
     */
    suspend fun show(location: Location2) {
        when (location) {
            is Location2.Managed.ExternalBrowser -> {
                val url = location.managedUrl.value.toString()
                startActivity(url)
            }
            is Location2.Managed.InAppBrowser -> {
                showCustomTab(location.managedUrl.value)
            }
            else -> {
                logger.w("$location is not a valid location handled by ${this::class.java.simpleName}}")
            }
        }
    }
}
