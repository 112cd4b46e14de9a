package com.obnerex.community.service

/**
 * Clears the WebView cookies; failures are reported through markers rather than thrown.
 */
interface ClearCookiesManager {
    suspend fun clearAllCookies()
    /**
     * Session cookies only; clearAllCookies removes persistent ones as well.
     */
    suspend fun clearSessionCookies()
}
