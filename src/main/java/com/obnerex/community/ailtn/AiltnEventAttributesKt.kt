/*
 * Builds AiltnEventAttributes for log events by sampling the current network connectivity and, in
 * most builders, the user's login state. The error builders also set a reason, an optional code
 * and isError = true. The connectivity service is fetched from PlayPubServices on each call unless
 * one is passed in.
 */
package com.obnerex.community.ailtn

import com.obnerex.community.model.AuthState
import com.obnerex.community.model.User
import com.obnerex.community.service.PlayPubServices
import com.obnerex.community.service.UserManager

/**
 * The login flag comes from isUserLoggedIn when given, otherwise from whether userManager.user is
 * a LoggedIn user. Speed is stored as its decimal text and status as the enum name, e.g. WiFi.
 */
fun buildEventAttr(
    userManager: com.obnerex.community.service.UserManager,
    networkConnectivity: com.obnerex.community.ailtn.NetworkConnectivity = PlayPubServices.getNetworkConnectivityService(
        PlayPubServices.context
    ),
    isUserLoggedIn: Boolean? = null,
) = AiltnEventAttributes(
    isUserLoggedIn = isUserLoggedIn ?: (userManager.user is com.obnerex.community.model.User.LoggedIn),
    networkSpeed = networkConnectivity.speed.toString(),
    networkStatus = networkConnectivity.connection.name
)

/**
 * Unlike the overload above, this one reads login state from authState rather than from the user
 * object.
 */
fun buildEventAttr(
    networkConnectivity: NetworkConnectivity = PlayPubServices.getNetworkConnectivityService(PlayPubServices.context),
    userManager: UserManager,
): AiltnEventAttributes {
    return AiltnEventAttributes(
        isUserLoggedIn = userManager.authState == AuthState.IsLoggedIn,
        networkSpeed = networkConnectivity.speed.toString(),
        networkStatus = networkConnectivity.connection.name
    )
}

fun buildNetworkLogEventAttr(
    networkConnectivity: NetworkConnectivity = PlayPubServices.getNetworkConnectivityService(PlayPubServices.context)
): AiltnEventAttributes {
    return AiltnEventAttributes(
        networkSpeed = networkConnectivity.speed.toString(),
        networkStatus = networkConnectivity.connection.name
    )
}

/**
 * Uses the throwable's message, or its simple class name when the message is null; for an
 * anonymous class this yields the text null.
 */
fun buildErrorEvent(
    userManager: UserManager,
    throwable: Throwable
) = buildErrorEvent(
    userManager = userManager,
    errorReason = throwable.message ?: throwable::class.simpleName.toString()
)

fun buildErrorEvent(
    userManager: UserManager,
    networkConnectivity: NetworkConnectivity = PlayPubServices.getNetworkConnectivityService(PlayPubServices.context),
    errorReason: String?,
    errorCode: String? = null,
): AiltnEventAttributes {
    return AiltnEventAttributes(
        isUserLoggedIn = userManager.user is User.LoggedIn,
        errorReason = errorReason,
        errorCode = errorCode,
        networkSpeed = networkConnectivity.speed.toString(),
        networkStatus = networkConnectivity.connection.name,
        isError = true
    )
}
