package com.obnerex.community.uri

import com.salesforce.androidsdk.util.AuthConfigUtil
import java.net.URI
import java.net.URISyntaxException

/**
 * Determine whether the given [URI] is an SSO URL.
 *
 * @param url the url to be checked
 * @return [Boolean] whether the [URI] is an SSO URL.
 */
@Throws(URISyntaxException::class)
fun String.isSsoUrl(authConfig: AuthConfigUtil.MyDomainAuthConfig?): Boolean {
    // A null authConfig or login page URL means nothing counts as SSO.
    val loginPageString = authConfig?.loginPageUrl ?: return false
    val loginPageUriNormalizedPath = URI.create(loginPageString).normalize()
    val loginPageFromDomain =
        URI.create(URI.create(loginPageString).domain.toString().plus(loginPageUriNormalizedPath.path)).normalize()
    if (this.contains(loginPageFromDomain.toString(), true)) {
        return true
    }
    authConfig?.ssoUrls?.map { ssoUrlString ->
        URI(
            ssoUrlString.split('?')
                .first() // only search the ones ignoring the query parameters, since the full query parameters may or may not be included in the test uri.
        )
            .normalize()
            .toString()
    }
        ?.let { ssoUrlsList ->
            if (ssoUrlsList.isEmpty()) {
                // An empty SSO list gives false; a null list falls through to the same result.
                return false
            }
            // Prefix match ignoring case, so a URI with extra path or query after an SSO URL still
            // counts.
            ssoUrlsList.forEach { ssoURL ->
                // If the URL starts with one of the managed sso urls, we are good to go
                if (this.startsWith(ssoURL, true)) {
                    return true
                }
            }
        }
    return false
}
