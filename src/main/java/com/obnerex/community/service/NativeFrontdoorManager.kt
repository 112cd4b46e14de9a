/*
 * Exchanges the user's auth token for session cookies by POSTing form data to a frontdoor
 * endpoint, then ties those cookies to the community URL and passes them to a WebView cookie
 * manager. setFrontdoorCookies drives the flow: getFrontDoorUrl builds the endpoint,
 * buildFrontDoorParams and getFormData encode the body, and fetchFrontdoorCookies runs the
 * blocking request loop. Cookies are collected through the process-wide default
 * java.net.CookieHandler, whose whole store is returned. The request runs on the caller's context,
 * and only the WebView step switches to the given dispatcher.
 */
package com.obnerex.community.service

import android.content.ContentValues
import android.webkit.CookieManager

import com.obnerex.community.app.GlobalServices

import java.io.IOException
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.net.CookieHandler
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeFrontdoorManager(val siteUrl: String, val user: ReducedUserAccount) {

    suspend fun setFrontdoorCookies(cookieManager: CookieManager, dispatcher: CoroutineDispatcher = Dispatchers.Main) {
        // Nothing happens at all when the user has no auth token.
        user.authToken?.let { authToken ->
            val frontDoorDomain = getFrontDoorUrl(siteUrl)
            val url: URL
            url = URL(frontDoorDomain)
            val data = buildFrontDoorParams(authToken, siteUrl)
            val cookies = fetchFrontdoorCookies(url, data)
                    .let {
                        // Bind each fetched cookie to the community url
                        val result: MutableList<SetCookie> = mutableListOf()
                        for (cookie in it) {
                            // When communityUrl is null every fetched cookie is skipped, so the
                            // list is empty even after a successful request.
                            user.communityUrl?.let { communityUrl ->
                                result.add(SetCookie(communityUrl, cookie.name, cookie.value))
                            }
                        }
                        result
                    }
            // The WebView step runs on the given dispatcher, which is Main unless the caller
            // passes another one.
            withContext(dispatcher) {
                // Set the session cookies in the webview's cookie manager
                setCookiesInWebView(cookieList = cookies, cookieManager = cookieManager, dispatcher = dispatcher)
            }
        }
    }

    fun fetchFrontdoorCookies(url: URL, params: String?): List<HttpCookie> {
        // An accept-all manager is installed only when no default handler is set or it is of
        // another type. HttpURLConnection then records Set-Cookie headers in that manager's store.
        if (CookieHandler.getDefault() !is java.net.CookieManager) {
            CookieHandler.setDefault(java.net.CookieManager(null, CookiePolicy.ACCEPT_ALL))
        }
        val cookieManager = CookieHandler.getDefault() as java.net.CookieManager
        var requestUrl: URL = url
        // This allows at most MAX_REDIRECTS (5) requests, and each followed frontdoor redirect
        // uses one of them.
        for (i in 0 until MAX_REDIRECTS) {
            var httpUrlConnection: HttpURLConnection? = null
            var out: OutputStreamWriter? = null
            try {
                httpUrlConnection = requestUrl.openConnection() as HttpURLConnection
                // Redirects are handled by hand so that only Location URLs containing
                // frontdoor.jsp are followed, each one as a fresh POST with the same params.
                httpUrlConnection.instanceFollowRedirects = false
                httpUrlConnection.doOutput = true
                httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                httpUrlConnection.requestMethod = "POST"
                out = OutputStreamWriter(httpUrlConnection.outputStream, StandardCharsets.UTF_8)
                params?.let {
                    out.write(params)
                }
                out.flush()
                // Any code other than 301, 302 or 200 leaves requestUrl unchanged, so the next
                // pass posts to the same URL again.
                if (httpUrlConnection.responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                        httpUrlConnection.responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    val location = httpUrlConnection.getHeaderField("Location")
                    if (location.contains("$FRONTDOOR")) {
                        // Follow redirects that lead to another frontdoor request
                        val newUrl = URL(location)
                        GlobalServices.logger.i("Performing frontdoor request with url $newUrl")
                        requestUrl = newUrl
                    } else {
                        httpUrlConnection.headerFields
                        // A redirect that leads anywhere else ends the loop and returns everything
                        // in the store, including cookies from earlier hops.
                        return cookieManager.cookieStore.cookies
                    }
                } else if (httpUrlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    GlobalServices.logger.i("front door request successful ")
                    return cookieManager.cookieStore.cookies
                }
            } catch (e: IOException) {
                GlobalServices.logger.e("Could not make front door request ", e)
                // An I/O failure on any hop returns an empty list, even if earlier hops already
                // stored cookies.
                return ArrayList()
            } finally {
                // This also runs on the return paths, so every attempt's connection and writer are
                // closed.
                httpUrlConnection?.disconnect()
                try {
                    out?.close()
                } catch (e: IOException) {
                    GlobalServices.logger.e("Could not close request stream", e)
                }
            }
        }
        // This is reached after five passes with no final response, and the store contents are
        // returned anyway.
        return cookieManager.cookieStore.cookies
    }

    fun getFrontDoorUrl(url: String): String {
        // Prefer the user's instance server, fall back to the given url
        val domainBaseUrl = try {
            user.instanceServer
        } catch (e: Throwable) {
            GlobalServices.logger.w("Failed to get instanceUrl from client, using user")
            url
        }
        return "$domainBaseUrl/secur/$FRONTDOOR?"
    }

    /**
     * This returns null only when encoding fails. retURL is left out when returnUrl is null.
     */
    fun buildFrontDoorParams(accessToken: String, returnUrl: String?): String? {
        val data: ContentValues?
        try {
            data = ContentValues()
            data.put("sid", accessToken)
            returnUrl?.let {
                data.put("retURL", returnUrl)
            }
            data.put("directBridge2", "true")
            data.put("type", "oauth2")
            data.put("display", "mobile")
            return getFormData(data)
        } catch (e: UnsupportedEncodingException) {
            GlobalServices.logger.e("Unsupported Exception", e)
        }
        return null
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getFormData(contentValues: ContentValues): String {
        val result = StringBuilder()
        var first = true
        for (entry in contentValues.valueSet()) {
            val key = entry.key
            val value = entry.value
            // The flag puts "&" before every pair except the first.
            first = if (first) {
                false
            } else {
                result.append("&")
                false
            }
            // URLEncoder encodes spaces as "+", so the pair sid="a b" is written as "sid=a+b".
            result.append(URLEncoder.encode(key, "UTF-8"))
            result.append("=")
            result.append(URLEncoder.encode(value.toString(), "UTF-8"))
        }
        return result.toString()
    }

    companion object {

        const val FRONTDOOR = "frontdoor.jsp"
        const val MAX_REDIRECTS = 5
    }

}
