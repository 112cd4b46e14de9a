package com.obnerex.community.service

import android.webkit.CookieManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every secure cookie is scoped to the whole site, sent only over HTTPS and allowed in cross-site
 * requests.
 */
private const val SECURE_COOKIE_EXTRA_DATA = "path=/; secure; SameSite=None"

/**
 * Will set a cookie for URL and return true if success else false.
 * Returns true if all cookies successfully set, otherwise false.
 */
suspend fun CookieManager.awaitSetCookie(
    url: String,
    data: Map<String, String>,
    isSecure: Boolean = true,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): Boolean = data
    .filter { (key, value) -> key.isNotBlank() && value.isNotBlank() }
    .map { (key, value) -> "$key=$value" }
    .map { entryData -> awaitSetCookie(url, entryData, isSecure, dispatcher) }
    .all { it }

/**
 * Will set a cookie for URL and return true if success else false.
 * Returns true if the cookies successfully set, otherwise false.
 */
suspend fun CookieManager.awaitSetCookie(
    url: String,
    data: String,
    isSecure: Boolean = true,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): Boolean {
    // The callback result arrives later, so it is held here and awaited after leaving the
    // dispatcher.
    val completable = CompletableDeferred<Boolean>()
    withContext(dispatcher) {
        // CookieManager calls back on the thread that set the cookie, so the call runs on the
        // given dispatcher. When not secure, the cookie string ends in "; " with no attributes.
        setCookie(url, "$data; ${if (isSecure) SECURE_COOKIE_EXTRA_DATA else ""}") {
            completable.complete(it)
        }
    }

    return completable.await()
}
