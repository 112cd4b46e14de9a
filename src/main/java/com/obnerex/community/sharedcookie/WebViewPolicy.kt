package com.obnerex.community.sharedcookie

/**
 * Description of policy that various WebView APIs should take. Provide a set of
 * APIs that need to be configured in the WebViewSettings depending on the
 * intended function of the WebView
 */
data class WebViewPolicy(
    val enableFileAccess: Boolean,
    val enableContentAccess: Boolean,
    val enableGeolocation: Boolean,
    val enableJavaScript: Boolean,
    val mixedContentMode: Int,
    val domStorageEnabled: Boolean
)
