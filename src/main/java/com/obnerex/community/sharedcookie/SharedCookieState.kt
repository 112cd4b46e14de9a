/*
 * Two page states: a load requested for a URL, and a finished page.
 */
package com.obnerex.community.sharedcookie

sealed class SharedCookieState {
    data class Load(val url: String) : SharedCookieState()
    data class Success(val location: String?, val title: String?) : SharedCookieState()
}
