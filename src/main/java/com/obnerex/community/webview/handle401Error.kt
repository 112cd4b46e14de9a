/*
 * Refreshes session cookies after a 401 response and asks the app to reload its tabs, with the
 * work throttled through a DedupeJob. fallback is the entry point: for a non-null context and a
 * logged-in user it launches cookieAndBroadcast.get on BackgroundScope, so the caller never waits.
 * The lazily built job marks the refresh, resets cookies with the 401 cause, then broadcasts a
 * reload intent limited to the app's own package, keyed by the context's class name with a 10,000
 * ms window.
 */
package com.obnerex.community.webview

import android.content.Context
import android.content.Intent
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.SessionRefreshCause
import com.obnerex.community.model.User
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.service.DedupeJob
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class handle401Error {

    val cookieAndBroadcast: DedupeJob<Boolean, Context?> by lazy {
        DedupeJob.withParamFetcher<Boolean, Context?>(
            { context ->
                GlobalServices.markerScope.mark(GlobalMarker.SessionRefreshFrom401Error)
                GlobalServices.logger.i("Cookie refreshing")
                GlobalServices.userManager.setCookies(SessionRefreshCause.SessionRefreshFrom401Error)
                GlobalServices.logger.i("Preparing reload request")

                if (context != null) {
                    GlobalServices.logger.i("Sending reload request")
                    context.sendBroadcast(
                        Intent("com.obnerex.community.navigation.alltabs").setPackage(context.packageName)
                    )
                }
                // Returns true whether or not a broadcast went out, because a null context only
                // skips the reload while the cookies are still refreshed.
                true
            },
            TimeUnit.SECONDS.toMillis(10)
        ) { context -> context?.javaClass?.name ?: "null" }
    }

    fun fallback(context: Context?) {
        if (context != null && GlobalServices.userManager.user is User.LoggedIn) {
            // only attempt to refresh the webview and cookies once every X seconds per context class
            BackgroundScope.launch {
                cookieAndBroadcast.get(context)
            }
        }
    }
}
