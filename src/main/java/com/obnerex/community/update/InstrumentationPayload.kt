/*
 * Fills an analytics event builder with the fields of an app-update popup event. The event name
 * comes from the marker, there is a sender id per popup marker, and the parent id and page context
 * are fixed. The attributes cover whether the update is forced, the login state and the version
 * change. The same builder is returned, so calls can be chained.
 */
package com.obnerex.community.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.mapMarkerNameToEventSource
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.marker.setPage
import com.obnerex.community.model.AuthState
import com.obnerex.community.service.UserManager
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

/**
 * Instrumentation payloads
 */

fun InstrumentationEventBuilder.getAppUpdatePayload(
    marker: GlobalMarker,
    isForced: Boolean,
    appUpdateInfo: AppUpdateInfo,
    userManager: UserManager,
    fromVersion: Long
): InstrumentationEventBuilder {

    // event name
    name(marker.mapMarkerNameToEventSource())

    // sender id
    val senderId = when (marker) {
        // Only these three markers get their own sender id; any other marker is sent as
        // "invalid_target".
        GlobalMarker.ForceUpgradePopup -> "display_upgrade_popup"
        GlobalMarker.ForceUpgradePopupAccept -> "upgrade_popup_accept"
        GlobalMarker.ForceUpgradePopupCancel -> "upgrade_popup_cancel"
        else -> "invalid_target"
    }
    senderId(senderId)

    // sender parent id
    senderParentId("forceUpgrade")

    // page context
    setPage("context" to "native:forceUpgrade")

    // payload attributes
    setAttributes(
        "isForced" to isForced,
        "isUserLoggedIn" to (userManager.authState == AuthState.IsLoggedIn),
        "fromVersion" to fromVersion.toString(),
        "toVersion" to appUpdateInfo.availableVersionCode().toString()
    )

    // The builder is changed in place and this same instance is returned.
    return this
}
