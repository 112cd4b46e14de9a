/*
 * Triggers a notifications refresh in the web view by evaluating a JavaScript API call once the
 * engine's JS bridge reports ready. The bridge wait and the script call share one 70 second
 * timeout. An evaluation error is logged, and a timeout is logged at info level instead of
 * propagating.
 */
package com.obnerex.community.navigation

import android.webkit.WebView

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.bridge.JavaScriptAPI
import com.obnerex.community.javascript.EvaluationResult
import com.obnerex.community.webview.CommunityWebViewEngine

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class NotificationsRefresher(
    private val navFragment: CommunityWebViewFragment
) {
    suspend fun refresh() = refresh(navFragment)

    private suspend fun refresh(fragment: CommunityWebViewFragment) {
        // Nothing is refreshed while the fragment has no location.
        fragment.location ?: return

        try {
            // 70 seconds becomes 70000 ms, covering both the bridge wait and the script call.
            withTimeout(TimeUnit.SECONDS.toMillis(70)) {
                val engine: CommunityWebViewEngine = navFragment.engine
                // this ensures that the notifications javascript function is registered
                engine.internalBridgeJsInterface.awaitJSReady()
                when (with(engine) { evaluateJavaScript(engine, JavaScriptAPI.refreshNotifications()) }) {
                    is EvaluationResult.Error -> GlobalServices.logger.e(
                        "JS call to ${JavaScriptAPI.refreshNotifications()} failed"
                    )
                    else -> {}
                }
            }
        } catch (exception: TimeoutCancellationException) {
            GlobalServices.logger.i("WebView awaitJSReady() timed out. URL: ${fragment.location}", exception)
        }
    }
}
