package com.obnerex.community.service

import com.obnerex.community.marker.SessionRefreshCause
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

/**
 * The marker attributes that CommunityUserManager.setCookies and resetSessionRefreshFallbackCriteria
 * hand to start and end.
 */
internal fun endSessionRefreshCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    EndSessionRefreshCriteria(cause)

/**
 * Start criteria tag the event with the cause name; the matching end criteria report that same
 * name as the error code.
 */
internal fun startRefreshWithFrontDoorCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    StartRefreshWithFrontDoorCriteria(cause)

internal fun endRefreshWithFrontDoorCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    EndRefreshWithFrontDoorCriteria(cause)

internal fun startSessionRefreshCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    StartSessionRefreshCriteria(cause)

/**
 * A null error gives criteria that leave the end event exactly as it was, adding no error
 * attributes at all.
 */
internal fun sessionRefreshResetCriteria(error: Error?): (InstrumentationEventBuilder) -> Unit =
    SessionRefreshResetCriteria(error)

internal fun frontDoorResetCriteria(error: Error?): (InstrumentationEventBuilder) -> Unit =
    FrontDoorResetCriteria(error)

/**
 * Sets the session cookies through a frontdoor request for the active site.
 */
internal suspend fun frontdoorFallback(siteUrl: String, userAccount: UserAccount) =
    setFrontdoorCookiesFor(siteUrl, userAccount)

/**
 * Sets the sid cookies of the current user in the WebView.
 */
internal suspend fun CommunityUserManager.refreshCookiesForSession() = setSidCookiesForCurrentUser()
