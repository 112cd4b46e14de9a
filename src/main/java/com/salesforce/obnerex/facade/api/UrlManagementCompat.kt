package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * URLs for management purposes.
 *
 * @property defaultBehavior                   The default behavior to take when encountering an
 *                                             application URL.
 * @property webViewUrls                       List of wildcard URLs described in the
 *                                             Salesforce App Warning post for which web view behavior is desired.
 * @property inAppBrowserUrls                  List of wildcard URLs described in the
 *                                             Salesforce App Warning post for which In-App browser behavior is desired.
 * @property inAppSharedCookieBrowserUrls      List of wildcard URLs described in the
 *                                             Salesforce App Warning post for which In-App browser behavior is desired.
 * @property externalBrowserUrls               List of wildcard URLs described in the
 *                                             Salesforce App Warning post for which external browser behavior is desired.
 */
interface UrlManagementCompat : Serializable {

    /**
     * Applies to a URL that matches none of the four lists below.
     */
    val defaultBehavior: UrlDefaultBehaviorCompat
    val externalBrowserUrls: List<String>
    val inAppBrowserUrls: List<String>
    /**
     * inAppBrowserUrls and inAppSharedCookieBrowserUrls have the same wording in the docs, and
     * IN_APP_BROWSER_SHARED_COOKIES is the only thing that tells them apart.
     */
    val inAppSharedCookieBrowserUrls: List<String>
    val webViewUrls: List<String>
}
