/*
 * A user is either the single Guest, with ID "guest" and an empty Bundle, or LoggedIn.
 */
package com.obnerex.community.model

import android.os.Bundle

sealed class User(val userAccountId: String, val bundle: Bundle) {
    object Guest : User("guest", Bundle())
    data class LoggedIn(val id: String, val info: Bundle) : User(id, info)
}
