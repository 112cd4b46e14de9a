package com.obnerex.community.service

import com.obnerex.community.marker.SessionRefreshCause
import com.salesforce.androidsdk.accounts.UserAccount
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

/**
 * The marker attributes that CommunityUserManager.setCookies and resetSessionRefreshFallbackCriteria
 * hand to start and end.
 */
internal fun endSessionRefreshCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    SetCookiesErrorEvent1(cause)

internal fun startRefreshWithFrontDoorCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    SetCookiesStartEvent2(cause)

internal fun endRefreshWithFrontDoorCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    SetCookiesErrorEvent4(cause)

internal fun startSessionRefreshCriteria(cause: SessionRefreshCause): (InstrumentationEventBuilder) -> Unit =
    SetCookiesStartEvent5(cause)

internal fun sessionRefreshResetCriteria(error: Error?): (InstrumentationEventBuilder) -> Unit =
    ResetSessionRefreshFallbackCriteria1(error)

internal fun frontDoorResetCriteria(error: Error?): (InstrumentationEventBuilder) -> Unit =
    ResetSessionRefreshFallbackCriteria2(error)

/**
 * Sets the session cookies through a frontdoor request for the active site.
 */
internal suspend fun frontdoorFallback(siteUrl: String, userAccount: UserAccount) =
    setFrontdoorCookiesFor(siteUrl, userAccount)

/**
 * Sets the sid cookies of the current user in the WebView.
 */
internal suspend fun CommunityUserManager.refreshCookiesForSession() = setSidCookiesForCurrentUser()
