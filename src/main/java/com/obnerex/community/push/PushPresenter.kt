/*
 * Handles incoming push messages by sending Marketing Cloud pushes to their own manager and
 * turning every other push into an OS notification. For the other pushes, the JSON in the
 * "content" entry is parsed into a Payload, and present builds the notification through
 * DrawerManager. Timing and outcome markers are recorded along the way. After either path, a
 * broadcast asks the notification bell to refresh.
 */
package com.obnerex.community.push

import android.app.Application
import androidx.core.app.NotificationCompat
import com.obnerex.community.R
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.app.RequestCodes
import com.obnerex.community.app.sendBroadcastWithPackage
import com.obnerex.community.deeplink.DeepLink
import com.obnerex.community.deeplink.Source
import com.obnerex.community.deeplink.pendingIntent
import com.obnerex.community.drawer.DrawerManager
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.errorReason
import com.obnerex.community.marker.pushNotificationType
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.msdk.sdk.CommunitiesPush
import com.obnerex.community.msdk.sdk.MsdkFirebaseOptions
import com.obnerex.community.service.CommunityUserManager
import com.obnerex.community.service.OkHttpRestService
import com.salesforce.obnerex.facade.api.FacadeCompat
import kotlinx.coroutines.coroutineScope

/**
 * Marker calls such as mark, start and end go through GlobalServices.markerScope by delegation.
 * The Firebase options are built from the application.
 */
class PushPresenter(
    internal val application: Application,
    private val facade: FacadeCompat,
    lazyUserManager: Lazy<CommunityUserManager>,
    lazyRestService: Lazy<OkHttpRestService>,
    private val lazyDrawerManager: Lazy<DrawerManager>,
) : CommunitiesPush(MsdkFirebaseOptions(application)), MarkerScope<GlobalMarker> by GlobalServices.markerScope {

    /**
     * The lazy user manager and rest service are handed to the loader, so it can resolve them
     * later when an image is actually loaded.
     */
    internal val thumbnailBitmapLoader = ThumbnailBitmapLoader(application, lazyUserManager, lazyRestService)

    override fun onPushMessageReceived(data: MutableMap<String, String>?) {
        GlobalServices.globalLaunch {
            // A null map skips this branch and then fails in parsing below, where it is recorded
            // as a marker error.
            if (data != null && GlobalServices.marketingCloudManager.isMarketingCloudPush(data)) {
                mark(GlobalMarker.PushReceived) {
                    setAttributes("PushType" to "MarketingCloud")
                }
                GlobalServices.marketingCloudManager.handleMessage(data)
            } else {
                mark(GlobalMarker.PushReceived) {
                    setAttributes("PushType" to "MobileSdk")
                }
                // This catch also takes failures thrown by present, not only parse errors, so
                // nothing escapes the launched coroutine from here.
                try {
                    // The push payload is JSON in data["content"], so we try to parse it to a Payload object
                    start(GlobalMarker.PushPayloadParsed)
                    val payload = data?.get("content")?.let {
                        parsePayload(it)
                    } ?: throw IllegalArgumentException("Push JSON is missing the top-level key 'content'.")
                    end(GlobalMarker.PushPayloadParsed) {
                        pushNotificationType = payload.notificationType
                    }
                    present(payload)
                } catch (t: Throwable) {
                    // The PushPayloadParsed marker is closed as an error with the caught throwable
                    // attached.
                    endError(GlobalMarker.PushPayloadParsed) {
                        errorReason = t
                    }
                }
            }

            // Ask the notification bell to refresh
            application.sendBroadcastWithPackage("com.salesforce.REFRESH_NOTIFICATION_BELL")
        }
    }

    private suspend fun present(payload: Payload) = coroutineScope {
        lazyDrawerManager.value.apply {
            notify(RequestCodes.getTempRequestCode(), DrawerManager.Channel.Push) {
                setSmallIcon(R.drawable.ic_push_notification)
                setContentTitle(getNonEmptyTitle(payload))
                setContentText(payload.body)
                setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setAutoCancel(true)
                // The thumbnail is fetched by notificationId, and the same id is passed when
                // building the tap intent below.
                setLargeIcon(thumbnailBitmapLoader.loadFromId(payload.notificationId))
                setContentIntent(getDeepLink(payload).pendingIntent(application, payload.notificationId))
            }
            mark(GlobalMarker.PushOsNotificationShown)
        }
    }

    // Prefer the page reference when the payload has one, otherwise link to the source record
    private fun getDeepLink(payload: Payload): DeepLink = payload.targetPageRef?.let {
        GlobalServices.deepLinkManager.createPageRef(it, Source.Notification)
    } ?: GlobalServices.deepLinkManager.create(payload.sourceId)

    /**
     * An empty title such as "" falls back to the app name from the facade, so the notification is
     * never shown without a title.
     */
    private fun getNonEmptyTitle(payload: Payload): String = payload.title.ifEmpty {
        facade.appName
    }
}
