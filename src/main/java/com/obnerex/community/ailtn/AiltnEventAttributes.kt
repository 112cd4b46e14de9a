package com.obnerex.community.ailtn

/**
 * This AiltnEventAttributes Data Class identifies and stores key-value pairs included in an AILTN
 * Log Event.
 *
 * Note that most of the data represented by an AiltnEventAttributes Object is optional.
 */
data class AiltnEventAttributes(
    val isUserLoggedIn: Boolean? = null,
    val errorReason: String? = null,
    val errorCode: String? = null,
    val networkSpeed: String? = null,
    val networkStatus: String? = null,
    val isError: Boolean = false,
)
