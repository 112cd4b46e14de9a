/*
 * Keeps decoded Bitmaps keyed by image URI in a byte-bounded LruCache, under a per-user cache
 * directory, and expires the whole set on a timestamp schedule. Work runs on FileScope's coroutine
 * context, and get and upsert first call initializeIfNeeded, which creates the directory and the
 * timestamp file only when they are missing. checkIfExpired reads that timestamp; once the
 * lifespan has passed it clears every entry and writes a fresh timestamp. Cache and timestamp
 * failures are caught and recorded as GlobalMarker errors, and callers get a default (0, CacheMiss
 * or TimeStampNotAvailable) instead of an exception.
 */
package com.obnerex.community.cache

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.json.mapper
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setErrorReason
import com.obnerex.community.model.User
import com.obnerex.community.scopes.FileScope
import com.salesforce.androidsdk.accounts.UserAccount
import java.io.File
import java.net.URI
import java.security.MessageDigest
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

const val ENTRY_INDEX = 0

const val IMAGE_CACHE_DIR = "/imageCache"
const val TIMESTAMP_FILENAME = "cacheTimestamp.tmp"
// Time to live of two weeks, in milliseconds
const val IMAGE_LIFESPAN = 14L * 24 * 60 * 60 * 1000
const val IMAGE_CACHE_MAX_SIZE_BYTES = 8 * 1024 * 1024


/**
 * Hex-encodes the 20-byte SHA-1 digest as lowercase, two characters per byte, giving 40
 * characters; the 40-element limit is never reached by 20 elements, so no truncation marker is
 * appended.
 */
fun String.toSHA1(): String =
    MessageDigest
        .getInstance("SHA-1")
        .digest(this.toByteArray())
        .map { "%02X".format(it).lowercase() }
        .joinToString("", limit = 20 * 2)


fun URI.toSHA1(): String =
    toString().toSHA1()

class ImageCache(
    private val context: Context,
    markerScope: MarkerScope<GlobalMarker>,
    user: User,
) : MarkerScope<GlobalMarker> by markerScope {

    // Guests all share the "default" subdirectory, while a logged-in user gets the community-level
    // storage path built from their account bundle.
    private val subDirectoryPath: String = when (user) {
        is User.Guest -> "default"
        is User.LoggedIn -> {
            val userAccount = UserAccount(user.bundle)
            userAccount.getCommunityLevelStoragePath(userAccount.communityId)
        }
    }

    // Holds Bitmap objects in memory; the max size comes from the cacheMaxSize getter, which reads
    // no instance state, so calling it during construction is fine.
    private val diskLruCache = object : LruCache<URI, Bitmap>(cacheMaxSize) {
        // Measuring entries by byteCount makes the limit a byte count (8 * 1024 * 1024 = 8,388,608
        // bytes) rather than an entry count, so a 2 MB bitmap uses a quarter of the budget.
        override fun sizeOf(key: URI, value: Bitmap): Int = value.byteCount
    }

    // Recomputed on each access as cacheDir/imageCache/<subDirectoryPath>.
    val imageCacheDir: File get() = File(File(context.cacheDir, "/imageCache"), subDirectoryPath)

    // Reports the summed byteCount of the current entries; because this getter cannot suspend, a
    // failure is recorded on a separately launched coroutine and 0 is returned.
    val cacheCurrentSize: Int
        get() = runCatching {
            diskLruCache.size()
        }.onFailure { throwable ->
            GlobalServices.globalLaunch {
                markError(GlobalMarker.ImageCacheFailedToGetSize) {
                    setErrorReason(throwable)
                }
            }
        }.getOrDefault(0)

    val cacheMaxSize: Int
        get() = 1024 * 1024 * 8

    // Writes the timestamp only when the file is absent, so repeated calls never restart the
    // expiry clock; only checkIfExpired moves it forward.
    suspend fun initializeIfNeeded() = withContext(FileScope.coroutineContext) {
        if(!imageCacheDir.exists()) {
            imageCacheDir.mkdirs()
        }

        if(!File(imageCacheDir, "cacheTimestamp.tmp").exists()) {
            updateTimestamp()
        }
    }

    // Returns the milliseconds written, or 0L if encoding or writing failed.
    suspend fun updateTimestamp() = withContext(FileScope.coroutineContext) {
        runCatching {
            val now = System.currentTimeMillis()
            val cacheTimestamp = CacheTimestampResult.CacheTimestamp(now)
            val cacheTimestampString = mapper.encodeToString(cacheTimestamp)

            File(imageCacheDir, "cacheTimestamp.tmp").writeText(cacheTimestampString)

            now
        }.onFailure { throwable ->
            markError(GlobalMarker.ImageCacheFailedToWriteTimestamp) {
                setErrorReason(throwable)
            }
        }.getOrDefault(0L)
    }

    // A missing file, unreadable file or malformed JSON is recorded as an error and reported as
    // TimeStampNotAvailable.
    suspend fun getLastUpdateTime(): CacheTimestampResult = withContext(FileScope.coroutineContext) {
        runCatching {
            val cacheTimestampFile = File(imageCacheDir, "cacheTimestamp.tmp")

            val fileText = cacheTimestampFile.readText()
            return@runCatching mapper.decodeFromString<CacheTimestampResult>(fileText)
        }.onFailure { throwable ->
            markError(GlobalMarker.ImageCacheFailedToReadTimestamp) {
                setErrorReason(throwable)
            }
        }.getOrDefault(CacheTimestampResult.TimeStampNotAvailable)
    }

    // Initialising first guarantees the directory and timestamp exist before the first entry; put
    // replaces any bitmap already stored for the same URI and may evict least-recently-used
    // entries to stay within the byte limit.
    suspend fun upsert(url: URI, bitmap: Bitmap): Unit = withContext(FileScope.coroutineContext) {
        initializeIfNeeded()

        runCatching {
            diskLruCache.put(url, bitmap)

            mark(GlobalMarker.ImageAddedToCache)
        }.onFailure { throwable ->
            markError(GlobalMarker.ImageCacheFailedToWriteBitmap) {
                setErrorReason(throwable)
            }
        }
    }

    // If no timestamp can be read, nothing is evicted.
    suspend fun checkIfExpired(lifespan: Long) {
        val cacheTimestampResult = getLastUpdateTime()

        if (cacheTimestampResult is CacheTimestampResult.CacheTimestamp) {
            val expirationTime = cacheTimestampResult.lastUpdated + lifespan
            val now = System.currentTimeMillis()
            // Strictly greater: with lastUpdated 1,000,000 and a two-week lifespan of
            // 1,209,600,000 ms, entries survive until now passes 1,210,600,000.
            val isExpired = now > expirationTime

            if (isExpired) {
                // Eviction runs before the new timestamp is written, so the next lifespan starts
                // from an empty cache.
                evictAll()
                updateTimestamp()
                mark(GlobalMarker.ImageCacheRemovingExpired)
            }
        }
    }

    suspend fun evictAll(): Unit = withContext(FileScope.coroutineContext) {
        runCatching {
            diskLruCache.evictAll()
        }.onFailure { throwable ->
            markError(GlobalMarker.ImageCacheFailedToEvictAll) {
                setErrorReason(throwable)
            }
        }
    }

    // Clears the same entries as evictAll and differs only in the marker recorded on failure.
    suspend fun delete(): Unit = withContext(FileScope.coroutineContext) {
        runCatching {
            diskLruCache.evictAll()
        }.onFailure { throwable ->
            markError(GlobalMarker.ImageCacheFailedToDeleteCache) {
                setErrorReason(throwable)
            }
        }
    }

    suspend operator fun get(url: URI): ImageCacheResult = withContext(FileScope.coroutineContext) {
        initializeIfNeeded()

        val entry = runCatching {
            diskLruCache.get(url)
        }.onFailure { throwable ->
            markError(GlobalMarker.ImageCacheFailedToGetSnapshot) {
                setErrorReason(throwable)
            }
        }.getOrNull()

        return@withContext if(entry == null) {
            mark(GlobalMarker.ImageNotInCache)

            ImageCacheResult.CacheMiss
        } else {
            mark(GlobalMarker.ImageRetrievedFromCache)

            ImageCacheResult.InCache(entry)
        }
    }

    @Serializable(with = CacheTimestampResult.CacheTimestampSerializer::class)
    sealed class CacheTimestampResult {
        @Serializable
        data class CacheTimestamp(val lastUpdated: Long) : CacheTimestampResult()
        @Serializable
        object TimeStampNotAvailable : CacheTimestampResult()

        /**
         * An object whose lastUpdated key holds a primitive decodes as CacheTimestamp, and any
         * other object decodes as TimeStampNotAvailable; JSON that is not an object, or a
         * non-primitive lastUpdated, throws, which getLastUpdateTime turns into
         * TimeStampNotAvailable.
         */
        object CacheTimestampSerializer: JsonContentPolymorphicSerializer<CacheTimestampResult>(CacheTimestampResult::class) {
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CacheTimestampResult> {
                val jsonObject = element.jsonObject
                return when {
                    "lastUpdated" in jsonObject && jsonObject["lastUpdated"]?.jsonPrimitive != null -> CacheTimestamp.serializer()
                    else -> TimeStampNotAvailable.serializer()
                }
            }
        }
    }

    sealed class ImageCacheResult {
        class InCache(val bitmap: Bitmap): ImageCacheResult()
        object CacheMiss: ImageCacheResult()
    }
}
