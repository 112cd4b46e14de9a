package com.obnerex.community.marker

import com.obnerex.community.ailtn.buildEventAttr
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.deeplink.DeepLink
import com.obnerex.community.model.AuthState
import com.obnerex.community.push.NotificationType
import com.obnerex.community.service.UserManager
import com.obnerex.community.uri.Location2
import com.obnerex.community.webview.OverrideUrlLoadingAction
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder
import java.net.URI
import java.util.UUID

/**
 * These are a series of extensions that can be used on the [InstrumentationEventBuilder]
 * when ending the marker to add extra attributes that are information about the event.
 *
 * Attributes include more specific data and should be easily queried.  Sequence data will not be
 * included in the query.
 *
 * If an extension doesn't exist for the event attribute data that you need to add
 * then create it in this class.  Use the buildAttr block to get cache info
 * or login info and add those extensions to this file.
 */

// marker playground usage snapshot
fun InstrumentationEventBuilder.setPlaygroundUsageSnapshot(
    communityUrl: URI,
    loginUrl: URI,
    urlSource: IsCommunitySelectedUrlSource,
    orgId: String?,
    isUserLoggedIn: Boolean,
) {
    // A null orgId is replaced with a placeholder so the attribute is always present.
    setAttributes(
        "CommunityURL" to communityUrl.toString(),
        "LoginURL" to loginUrl.toString(),
        "OrgID" to (orgId ?: "orgId:not_logged_in"),
        "UrlSource" to urlSource.name,
        "UserLoggedIn" to isUserLoggedIn
    )
}

@Suppress("unused")
fun InstrumentationEventBuilder.setColdStart(wasProcessCreated: Boolean) {
    setAttributes("wasAppCreated" to wasProcessCreated)
}

fun InstrumentationEventBuilder.setAppCenterDiagnosticId(id: UUID) {
    setAttributes("diagnosticId" to id)
}

@Suppress("unused")
fun InstrumentationEventBuilder.setPushNotificationType(
    notificationType: NotificationType
) {
    // Starts from the shared user attributes and adds "type", then sets the whole object as this
    // event's attributes.
    buildEventAttributesObj(buildEventAttr(GlobalServices.userManager))
        .apply {
            // If simpleName is null, toString() stores the text "null" rather than omitting the
            // key.
            put("type", notificationType::class.simpleName.toString())
        }
        .run(this::attributes)
}

fun InstrumentationEventBuilder.setTab(idx: @JvmSuppressWildcards Int) {
    setAttributes("index" to idx)
}

fun InstrumentationEventBuilder.setCause(cause: SessionRefreshCause) {
    setAttributes("cause" to cause.name)
}

fun InstrumentationEventBuilder.setAction(
    action: OverrideUrlLoadingAction,
    url: String?,
) {
    setAttributes(
        "action" to when (action) {
            OverrideUrlLoadingAction.ShowErrorToast -> "ShowErrorToast"
            is OverrideUrlLoadingAction.ShowLocation -> when (val location = action.location) {
                Location2.FrontDoor -> "RefreshSessionOrLogin"
                is Location2.Managed.Logout -> "PerformLogout"
                is Location2.Managed.External -> "ExternalUrl"
                is Location2.Managed.ExternalBrowser -> "ExternalBrowser"
                is Location2.Managed.InAppBrowser -> "InAppBrowser"
                is Location2.Managed.WithinApp -> "WithinApp"
                is Location2.Managed.SharedCookie -> "SharedCookie"
            }
        },
        "url" to (url?.redact() ?: "(no url)")
    )
}

fun InstrumentationEventBuilder.setIsLoggedIn(userManager: UserManager) {
    setAttributes("isUserLoggedIn" to (userManager.authState == AuthState.IsLoggedIn))
}

/**
 * Returns null when the string does not parse as a URI, so setAction records "(no url)" instead.
 */
private fun String.redact() =
    runCatching { URI(this).redact() }
        .getOrNull()

private fun URI.redact(): Any =
    query.takeIf { !it.isNullOrBlank() }
        ?.run { "${URI(scheme, authority, path, null, null)} (query hidden)" }
        ?: this

fun InstrumentationEventBuilder.setDeepLink(
    deepLink: DeepLink,
    markerScope: MarkerScope<GlobalMarker> = GlobalServices.markerScope
) {
    setAttributes(
        "source" to deepLink.source.toString(),
        "isColdStart" to markerScope.isStarted(GlobalMarker.AppColdStart)
    )
}

fun InstrumentationEventBuilder.setIsSuccess(isSuccess: Boolean) {
    setAttributes("isSuccess" to isSuccess)
}
