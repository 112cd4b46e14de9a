/*
 * Converts URL-handling settings in both directions between the protobuf Facade.UrlManagement
 * message and the UrlManagementCompat model. asCompat copies the four URL lists and maps the
 * default behavior into PublisherUrlManagementCompat, and asProto rebuilds the message from the
 * same fields. A round trip does not always give back the same value: an unknown protobuf behavior
 * becomes UNRECOGNIZED, and asProto writes UNRECOGNIZED as IN_APP_BROWSER.
 */
package com.salesforce.obnerex.facade.api.protobuf.compat

import com.salesforce.mobile.publisher.facade.v2.Facade
import com.salesforce.obnerex.facade.api.UrlDefaultBehaviorCompat
import com.salesforce.obnerex.facade.api.UrlManagementCompat
import com.salesforce.obnerex.facade.api.protobuf.data.PublisherUrlManagementCompat

fun Facade.UrlManagement.asCompat(): UrlManagementCompat {

    // toList copies each protobuf repeated-field view into a separate Kotlin list, in the same
    // order.
    val webViewUrls: List<String> = webViewUrlsList.toList()
    val inAppBrowserUrls: List<String> = inAppBrowserUrlsList.toList()
    val externalBrowserUrls: List<String> = externalBrowserUrlsList.toList()
    val inAppSharedCookieBrowserUrls: List<String> = inAppSharedCookieBrowserUrlsList.toList()
    // WEB_VIEW is named WITHIN_APP on the compat side. The else branch takes the protobuf
    // UNRECOGNIZED constant and any other value not listed.
    val defaultBehaviorCompat = when (defaultBehavior) {
        Facade.UrlManagementDefaultBehavior.WEB_VIEW -> UrlDefaultBehaviorCompat.WITHIN_APP
        Facade.UrlManagementDefaultBehavior.IN_APP_BROWSER -> UrlDefaultBehaviorCompat.IN_APP_BROWSER
        Facade.UrlManagementDefaultBehavior.EXTERNAL_BROWSER -> UrlDefaultBehaviorCompat.EXTERNAL_BROWSER
        Facade.UrlManagementDefaultBehavior.IN_APP_BROWSER_SHARED_COOKIES -> UrlDefaultBehaviorCompat.IN_APP_BROWSER_SHARED_COOKIES
        else -> UrlDefaultBehaviorCompat.UNRECOGNIZED
    }

    return PublisherUrlManagementCompat(
        webViewUrls,
        inAppBrowserUrls,
        externalBrowserUrls,
        inAppSharedCookieBrowserUrls,
        defaultBehaviorCompat
    )
}

fun UrlManagementCompat.asProto(): Facade.UrlManagement {
    
    val builder = Facade.UrlManagement.newBuilder()
        .addAllWebViewUrls(webViewUrls)
        .addAllInAppBrowserUrls(inAppBrowserUrls)
        .addAllExternalBrowserUrls(externalBrowserUrls)
        .addAllInAppSharedCookieBrowserUrls(inAppSharedCookieBrowserUrls)

    // This when has no else, so any new compat constant must get a branch here before the code
    // compiles.
    val defaultBehaviorProto = when (defaultBehavior) {
        UrlDefaultBehaviorCompat.WITHIN_APP -> Facade.UrlManagementDefaultBehavior.WEB_VIEW
        UrlDefaultBehaviorCompat.IN_APP_BROWSER -> Facade.UrlManagementDefaultBehavior.IN_APP_BROWSER
        UrlDefaultBehaviorCompat.EXTERNAL_BROWSER -> Facade.UrlManagementDefaultBehavior.EXTERNAL_BROWSER
        UrlDefaultBehaviorCompat.IN_APP_BROWSER_SHARED_COOKIES -> Facade.UrlManagementDefaultBehavior.IN_APP_BROWSER_SHARED_COOKIES
        // UNRECOGNIZED falls back to IN_APP_BROWSER. For example, a message with an unknown
        // behavior becomes IN_APP_BROWSER after asCompat and then asProto.
        UrlDefaultBehaviorCompat.UNRECOGNIZED -> Facade.UrlManagementDefaultBehavior.IN_APP_BROWSER
    }

    // The default behavior is set last, on the builder that already holds all four URL lists.
    return builder.setDefaultBehavior(defaultBehaviorProto)
        .build()
}
