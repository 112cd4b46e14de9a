/*
 * Marks one notification as read for the logged-in community user through a notification-update
 * REST request. markRead moves to the network coroutine context, builds the request with the
 * user's REST client and sends it synchronously. It logs the outcome instead of throwing. The
 * Intent extension reads a notification ID from an intent and passes it to the shared updater held
 * by GlobalServices.
 */
package com.obnerex.community.push

import android.content.Context
import android.content.Intent
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.deeplink.parseNotificationId
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.model.User
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.CommunityUserManager
import com.salesforce.androidsdk.rest.ApiVersionStrings
import com.salesforce.androidsdk.rest.RestRequest
import kotlinx.coroutines.withContext

/**
 * Marks push notifications as read remotely.
 */
class NotificationStatusUpdater
constructor(private val userManager: CommunityUserManager, markerScope: MarkerScope<GlobalMarker>) :
    MarkerScope<GlobalMarker> by markerScope {

    /**
     * Marks unread push notification with [notificationId] as read. Does nothing if the user
     * isn't [User.LoggedIn].
     *
     * No error is thrown but failures will be logged.
     *
     * Performs API request on [NetworkScope] coroutine context.
     */
    suspend fun markRead(context: Context, notificationId: String) = withContext(NetworkScope.coroutineContext) {
        // This check runs inside the network context, so a logged-out user gets no request and no
        // log line.
        if (userManager.user !is User.LoggedIn) {
            return@withContext
        }

        val request =
            RestRequest.getRequestForNotificationUpdate(
                ApiVersionStrings.getVersionNumber(context),
                notificationId,
                true,
                null)

        // Any throwable raised while building or sending the request is caught and logged here, so
        // such failures do not reach the caller.
        try {
            val okRequest = userManager.restClient.buildRequest(request)
            val response = GlobalServices.okHttpRestService.sendSyncForString(okRequest)
            if (response.successful) {
                GlobalServices.logger.i("Push marked as read. ID: $notificationId")
            } else {
                GlobalServices.logger.w(
                    "Mark push notification ID:" +
                        notificationId +
                        " REST call failed with " +
                        response.httpCode)
            }
        } catch (throwable: Throwable) {
            GlobalServices.logger.e("Failed to mark notification as read. ID: $notificationId", throwable)
        }
    }
}

suspend fun Intent.markNotificationAsRead(context: Context) {
    // Intents without a parseable notification ID are skipped without any request.
    parseNotificationId()?.let {
        GlobalServices.notificationStatusUpdater.markRead(context, it)
    }
}
