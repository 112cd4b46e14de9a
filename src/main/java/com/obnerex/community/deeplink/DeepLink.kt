package com.obnerex.community.deeplink

import android.content.Intent
import android.net.Uri
import com.obnerex.community.uri.Location2

/**
 * Keys shared by writeTo, DeepLinkManager.parse and pendingIntent; renaming one breaks intents
 * already held by notifications.
 */
internal const val EXTRA_DEEP_LINK_SOURCE = "deepLinkSource"
internal const val EXTRA_PAGE_REF = "deepLinkPageRef"
internal const val EXTRA_NOTIFICATION_ID = "notificationId"

/**
 * A place in the community that the app is asked to open, either as a resolved location or as a
 * page reference that the page itself navigates to.
 */
sealed class DeepLink {
    abstract val source: Source

    data class Location(
        val location: Location2.Managed,
        override val source: Source
    ) : DeepLink()

    data class PageRef(
        val pageRef: String,
        override val source: Source
    ) : DeepLink()
}

/**
 * Writes this link into [intent] in the form [DeepLinkManager.parse] reads back.
 */
internal fun DeepLink.writeTo(intent: Intent): Intent = intent.apply {
    action = Intent.ACTION_VIEW
    // The cast picks the Parcelable overload: an enum is also Serializable, and parse reads it
    // back with getParcelableExtra.
    putExtra(EXTRA_DEEP_LINK_SOURCE, source as android.os.Parcelable)
    // A page reference sets no data URI; parse checks the page reference first anyway.
    when (this@writeTo) {
        is DeepLink.Location -> data = Uri.parse(location.text)
        is DeepLink.PageRef -> putExtra(EXTRA_PAGE_REF, pageRef)
    }
}

/**
 * The notification id a push's intent carries, or null for any other intent.
 */
fun Intent.parseNotificationId(): String? = getStringExtra(EXTRA_NOTIFICATION_ID)

/**
 * The text a location was resolved from.
 */
private val Location2.Managed.text: String
    get() = when (this) {
        is Location2.Managed.WithinApp -> managedUrl.value.toString()
        is Location2.Managed.InAppBrowser -> managedUrl.value.toString()
        is Location2.Managed.ExternalBrowser -> managedUrl.value.toString()
        is Location2.Managed.SharedCookie -> managedUrl.value.toString()
        is Location2.Managed.External -> data
        is Location2.Managed.Logout -> logoutUrl.toString()
    }
