/*
 * Seven constants naming causes of a session refresh; they hold no other data.
 */
package com.obnerex.community.marker

enum class SessionRefreshCause {
    UrlRedirectedToFrontDoor,
    Cordova,
    Foregrounding,
    InternalServerError,
    MobileAuthRedirect,
    OAuthBridgeInterface,
    SessionRefreshFrom401Error
}
