/*
 * Builds ManagedUrlPatterns from the four string lists of UrlManagementCompat by parsing each
 * entry and keeping only entries that parse as patterns.
 */
@file:JvmName("ManagedUrlSourceKt")

package com.obnerex.community.uri

import com.obnerex.community.uri.ManagedUrlPatternResult.ManagedUrlPattern
import com.salesforce.obnerex.facade.api.UrlManagementCompat

/**
 * Entries that match neither regex, such as blank or malformed strings, are dropped without any
 * error.
 */
private fun List<String>.asPatterns(): List<ManagedUrlPattern> =
    mapNotNull {
        when (val result = with(ManagedUrlPattern) { it.managedUrlPattern() }) {
            is ManagedUrlPattern -> result
            ManagedUrlPatternResult.NotAPattern -> null
        }
    }

/**
 * webViewUrls supplies the withinApp list. The other lists map to the properties with matching
 * names.
 */
fun UrlManagementCompat.getManagedUrlPatterns(): ManagedUrlPatterns =
    ManagedUrlPatterns(
        withinApp = webViewUrls.asPatterns(),
        inAppBrowser = inAppBrowserUrls.asPatterns(),
        externalBrowser = externalBrowserUrls.asPatterns(),
        inAppSharedCookieBrowser = inAppSharedCookieBrowserUrls.asPatterns()
    )
