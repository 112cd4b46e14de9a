/*
 * Turns a push notification id, or an image URL directly, into a thumbnail Bitmap, returning null
 * instead of throwing on any failure. loadFromId fetches the notification over REST, reads its
 * image URL and hands it to load. load parses the URL, serves the bitmap from a per-user
 * ImageCache, or downloads, decodes and stores it on a miss. Each step records a success or
 * warning marker through the shared marker scope.
 */
package com.obnerex.community.push

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.cache.ImageCache
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.GlobalMarker.PushNotificationFetched
import com.obnerex.community.marker.GlobalMarker.PushThumbnailImageLoaded
import com.obnerex.community.marker.GlobalMarker.PushThumbnailUrlNormalized
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setErrorReason
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.CommunityUserManager
import com.obnerex.community.service.OkHttpRestService
import com.salesforce.androidsdk.rest.RestRequest
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.net.URI

class ThumbnailBitmapLoader(
  private val context: Context,
  private val lazyUserManager: Lazy<CommunityUserManager>,
  private val lazyRestService: Lazy<OkHttpRestService>,
) : MarkerScope<GlobalMarker> by GlobalServices.markerScope {

  suspend fun loadFromId(notificationId: String?): Bitmap? {
    return withContext(NetworkScope.coroutineContext) {
      // A null id is reported as a warning before any request is built.
      if (notificationId == null) {
        markWarn(PushNotificationFetched, block = {
          setErrorReason("NoNotificationID")
        })
        return@withContext null
      }
      try {
        val request = RestRequest.getRequestForNotification("v49.0", notificationId)
        val client = lazyUserManager.value.restClient
        // The request is built by the current user's rest client and sent synchronously on that
        // client's OkHttp instance, reading the body as a string.
        val response = lazyRestService.value.withClient(client.okHttpClient).sendSyncForString(client.buildRequest(request))

        // Parsing is attempted only for a successful response; otherwise the failure is marked and
        // null returned.
        if (!response.successful) {
          markWarn(PushNotificationFetched, block = {
            setErrorReason("FailedToGetNotification")
          })
          return@withContext null
        }

        mark(PushNotificationFetched)

        val imageUrl = parseNotification(response.data).imageUrl
        // load catches its own failures, so a null from it becomes this method's result.
        load(imageUrl)
      } catch (throwable: Throwable) {
        markWarn(PushNotificationFetched, block = {
          setErrorReason(throwable)
        })
        null
      }
    }
  }

  suspend fun load(imageUrl: String?): Bitmap? {
    return withContext(NetworkScope.coroutineContext) {
      // A URL that cannot be parsed gets an error marker from normalizeImageUrl and a warning
      // marker here.
      val url = normalizeImageUrl(imageUrl) ?: run {
        markWarn(PushThumbnailImageLoaded, block = {
          setErrorReason("UrlNotNormalized")
        })
        return@withContext null
      }
      try {
        // The cache is created on each call for the current user, so cached bitmaps are looked up
        // per user.
        val imageCache = ImageCache(context, this@ThumbnailBitmapLoader, lazyUserManager.value.user)
        when (val cacheResult = imageCache.get(url)) {
          is ImageCache.ImageCacheResult.InCache -> cacheResult.bitmap
          is ImageCache.ImageCacheResult.CacheMiss -> {
            // Not cached yet: download, decode and store the image
            val bitmap = BitmapFactory.decodeStream(lazyRestService.value.sendSyncForStream(Request.Builder().url(url.toString()).build()).data)
            mark(PushThumbnailImageLoaded)
            // The !! turns a null decode result into an exception, which the catch below reports,
            // so only decoded bitmaps are stored.
            bitmap!!.also {
              imageCache.upsert(url, bitmap)
            }
          }
        }
      } catch (throwable: Throwable) {
        markWarn(PushThumbnailImageLoaded, block = {
          setErrorReason(throwable)
        })
        null
      }
    }
  }

  private suspend fun normalizeImageUrl(imageUrl: String?): URI? {
    return try {
      // URI checks syntax only, so relative strings pass. A null imageUrl throws and falls into
      // the catch, returning null.
      URI(imageUrl).also {
        mark(PushThumbnailUrlNormalized)
      }
    } catch (throwable: Throwable) {
      markError(PushThumbnailUrlNormalized, block = {
        setErrorReason("UrlNotNormalized: $imageUrl")
      })
      null
    }
  }
}
