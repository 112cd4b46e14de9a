/*
 * Lists three authentication states: not logged in, logging out and logged in.
 */
package com.obnerex.community.model

enum class AuthState {
    NotLoggedIn, LoggingOut, IsLoggedIn
}
