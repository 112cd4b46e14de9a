/*
 * Removes Android WebView cookies, either all of them or only session cookies, through one shared
 * routine. It logs the attempt, starts the mode's marker, asks CookieManager on the main thread to
 * remove cookies, then waits a bounded time for the callback's result. The marker ends with end
 * when the callback reports true, and with endError on false, timeout or any thrown error.
 */
package com.obnerex.community.service

import android.webkit.CookieManager
import com.obnerex.community.data.Logger
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * timeoutMs defaults to CLEAR_TIMEOUT_MS, which is 2000 ms.
 */
class ClearCookiesManagerImpl(
    private val logger: Logger,
    private val markerScope: MarkerScope<GlobalMarker>,
    private val timeoutMs: Long = CLEAR_TIMEOUT_MS
) :
    ClearCookiesManager {

    override suspend fun clearAllCookies() = clearCookies(ClearCookiesMode.All)

    override suspend fun clearSessionCookies() = clearCookies(ClearCookiesMode.Session)

    private suspend fun clearCookies(mode: ClearCookiesMode) {
        logger.i("Attempting to clear cookies: $mode")
        markerScope.start(mode.markerType)
        try {
            // Created before the call so the callback, which may arrive later, has something to
            // complete.
            val deferred = CompletableDeferred<Boolean>()
            // CookieManager has to be called on the main thread; its callback completes the deferred
            withContext(Dispatchers.Main) {
                when (mode) {
                    ClearCookiesMode.All -> CookieManager
                        .getInstance().removeAllCookies { s -> deferred.complete(s) }
                    ClearCookiesMode.Session -> CookieManager
                        .getInstance().removeSessionCookies { s -> deferred.complete(s) }
                }
            }
            // Waits for the callback result, giving up after timeoutMs
            withTimeout(timeoutMs) {
                val result = deferred.await()
                if (result) {
                    logger.i("Cookies cleared: $mode")
                    markerScope.end(mode.markerType)
                }
                else {
                    logger.i("Cookies not cleared: $mode")
                    markerScope.endError(mode.markerType)
                }
            }
        }
        catch (throwable: Throwable) {
            logger.i("Error clearing cookies: $mode")
            markerScope.endError(mode.markerType)
        }
    }
}
