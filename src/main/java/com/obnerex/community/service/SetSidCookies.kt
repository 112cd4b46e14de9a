/*
 * Builds session-id cookies for a user account and writes them into the WebView cookie store.
 * setSidCookies checks that the account has a token and a community URL, then gathers cookies from
 * setSidCookiesForUri for the community URL and from addCookiesForNaviItems for navigation targets
 * on the same domain. It hands the combined list to setCookiesInWebView, which sets each distinct
 * cookie, flushes, pauses briefly and reports whether every set succeeded. Apart from its
 * arguments, the code reads only GlobalServices and parsedNativeNavigationJson.
 */
package com.obnerex.community.service

import android.webkit.CookieManager
import com.meltafen.facade.extensions.isLWR
import com.meltafen.facade.extensions.isPlayground
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.navigation.parsedNativeNavigationJson
import com.obnerex.community.uri.domain
import com.obnerex.community.uri.toURI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

suspend fun setSidCookies(
	userAccount: ReducedUserAccount,
	logger: Logger = GlobalServices.logger,
	cookieManager: CookieManager = CookieManager.getInstance()
): Boolean {
	// The token is only checked here and is read again inside setSidCookiesForUri; returning false
	// leaves the cookie store untouched.
	userAccount.authToken ?: run {
		logger.i("Not setting sid cookies: auth token is null.")
		return false
	}
	val communityUrl = userAccount.communityUrl ?: run {
		logger.i("Not setting sid cookies: communityUrl is null.")
		return false
	}

	logger.i("About to set sid cookies.")

	val allCookies = ArrayList<SetCookie>()
	allCookies.addAll(setSidCookiesForUri(userAccount, communityUrl))
	allCookies.addAll(addCookiesForNaviItems(userAccount))

	// With a token present, this happens only when the account has no sidCookieName,
	// cookie-clientSrc or cookie-sid_Client values and the facade is neither playground nor LWR.
	if (allCookies.isEmpty()) {
		logger.i("Not setting sid cookies: there are no cookies to set.")
		return false
	}
	return setCookiesInWebView(allCookies, logger, cookieManager)
}

suspend fun setCookiesInWebView(
	cookieList: List<SetCookie>,
    logger: Logger = GlobalServices.logger,
    cookieManager: CookieManager,
	dispatcher : CoroutineDispatcher = Dispatchers.Main
): Boolean {
    val cookieResults = ArrayList<Boolean>()
    // Entries equal under SetCookie's equality are set once, so a cookie produced both for the
    // community URL and for a navigation item with the same URL is not written twice.
    cookieList.distinct().forEach { cookie ->
        val uriString = cookie.url
        // Only key=value is passed, with no expiry or path attributes, so CookieManager applies
        // its defaults for the given URL.
        val str = cookie.key + "=" + cookie.value
        val success = cookieManager.awaitSetCookie(uriString, str, dispatcher = dispatcher)
        val event = if (success) "Set" else "Failed to set"
        logger.i("$event cookie ${cookie.key} for ${cookie.url}")
        cookieResults.add(success)
    }

    // Every cookie is attempted even after a failure; an empty result list would give true here.
    val allCookiesSet = cookieResults.all { it }

    // Flush out changes.
    cookieManager.flush()

    // Short pause after flushing the cookies.
    delay(20)
    return allCookiesSet
}

fun addCookiesForNaviItems(userAccount: ReducedUserAccount): List<SetCookie> {
	val allCookies = ArrayList<SetCookie>()
	userAccount.communityUrl?.let { communityUrl ->
		parsedNativeNavigationJson?.let { navigationJson ->
			for (menuItem in navigationJson.menuItems) {
				// Navigation targets with no resolvable domain are skipped.
				val domain = menuItem.targetUrl.domain() ?: continue
				try {
					if (domain == communityUrl.toURI().domain()) {
						val uri = menuItem.targetUrl.toString()
						val cookies: List<SetCookie> = setSidCookiesForUri(userAccount, uri)
						allCookies.addAll(cookies)
					}
				} catch (expt: Throwable) {
					GlobalServices.logger.i("Error adding a cookie")
				}
			}
		}
	}
	return allCookies
}

/**
 * For each of the sid, clientSrc and sid_Client values present, this adds one cookie for url and
 * one more for the host when it is set. For example, with a sidCookieName, a host and a clientSrc
 * value, the list holds 4 cookies.
 */
fun setSidCookiesForUri(userAccount: ReducedUserAccount, url: String): List<SetCookie> {
    val cookies = ArrayList<SetCookie>()
    // A null token yields an empty list, whatever the other values are.
    userAccount.authToken?.let { sid ->
        (userAccount.additionalOauthValues["sidCookieName"] as String?)?.let { sidCookieName ->
            cookies.add(
                SetCookie(
                    url = url,
                    key = sidCookieName,
                    value = sid
                )
            )

            userAccount.host?.let { host ->
                cookies.add(
                    SetCookie(
                        url = host,
                        key = sidCookieName,
                        value = sid
                    )
                )
            }
        }

        userAccount.additionalOauthValues["cookie-clientSrc"]?.let { clientSrcCookieValue ->
            cookies.add(
                SetCookie(
                    url = url,
                    key = "clientSrc",
                    value = clientSrcCookieValue as String
                )
            )
            userAccount.host?.let { host ->
                cookies.add(
                    SetCookie(
                        url = host,
                        key = "clientSrc",
                        value = clientSrcCookieValue as String
                    )
                )
            }
        }

        userAccount.additionalOauthValues["cookie-sid_Client"]?.let { sidClientCookie ->
            cookies.add(
                SetCookie(
                    url = url,
                    key = "sid_Client",
                    value = sidClientCookie as String
                )
            )
            userAccount.host?.let { host ->
                cookies.add(
                    SetCookie(
                        url = host,
                        key = "sid_Client",
                        value = sidClientCookie as String
                    )
                )
            }
        }
        // On playground or LWR facades, a marker cookie with value 1 is added for url and for the
        // host.
        if (GlobalServices.facade.isPlayground || GlobalServices.facade.isLWR) {
            cookies.add(SetCookie(url, "__Secure-has-sid", "1"))
            userAccount.host?.let { host -> cookies.add(SetCookie(host, "__Secure-has-sid", "1")) }
        }
    }
    return cookies
}
