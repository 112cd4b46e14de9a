/*
 * Lists the login errors; the only one is a community loaded inside login.
 */
package com.obnerex.community.activity.login

enum class LoginErrorState {
    CommunityLoadedInLoginActivity
}
