/*
 * Chooses whether clearing removes every cookie or only session cookies.
 */
package com.obnerex.community.service

internal enum class ClearCookiesMode {
    All,
    Session
}
