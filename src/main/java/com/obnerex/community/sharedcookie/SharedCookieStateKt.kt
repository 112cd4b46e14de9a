@file:JvmName("SharedCookieStateKt")

package com.obnerex.community.sharedcookie

/**
 * The title bar text: the URL while a page loads, then the page's title, or its URL when the page
 * has no title.
 */
internal fun SharedCookieState.toTitle(): String? = when (this) {
    is SharedCookieState.Load -> url
    is SharedCookieState.Success -> title?.takeUnless { it.isBlank() } ?: location
}
