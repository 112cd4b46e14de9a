/*
 * Lists the ways an application URL may be opened, plus an UNRECOGNIZED entry.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Default behavior for URLs.
 *
 */
enum class UrlDefaultBehaviorCompat : Serializable {

    WITHIN_APP, IN_APP_BROWSER, EXTERNAL_BROWSER, IN_APP_BROWSER_SHARED_COOKIES, UNRECOGNIZED;
}
