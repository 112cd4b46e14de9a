// Stand-in for the maker's mobile SDK (auth.idp.interfaces.IDPAuthCodeActivity), written from the app's calls.
package com.salesforce.androidsdk.auth.idp.interfaces

import android.webkit.WebView

/** The screen whose web view gets a service provider app its authorization code. */
interface IDPAuthCodeActivity {
    val webView: WebView
}
