/*
 * Default WebChromeClient behaviour with no overrides for this screen.
 */
package com.obnerex.community.sharedcookie

import android.webkit.WebChromeClient

class SharedCookieWebChromeClient : WebChromeClient()
