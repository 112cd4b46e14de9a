/*
 * Holds the default wait for cookie clearing and maps each ClearCookiesMode to the GlobalMarker
 * that tracks it.
 */
@file:JvmName("ClearCookiesManagerKt")

package com.obnerex.community.service

import com.obnerex.community.marker.GlobalMarker

internal const val CLEAR_TIMEOUT_MS = 2_000L

internal val ClearCookiesMode.markerType: GlobalMarker get() =
    when (this) {
        ClearCookiesMode.All -> GlobalMarker.ClearAllCookies
        ClearCookiesMode.Session -> GlobalMarker.ClearSessionCookies
    }
