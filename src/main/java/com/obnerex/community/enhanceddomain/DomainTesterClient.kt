/*
 * Lets one WebView client also serve as a DomainTester.
 */
package com.obnerex.community.enhanceddomain

import android.webkit.WebViewClient

abstract class DomainTesterClient : WebViewClient(), DomainTester
