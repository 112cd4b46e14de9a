/*
 * Keeps one navigation JSON string per current community URL in a local query store. The key is
 * the current value of the URL StateFlow. When that value is null, get returns ShouldRemember and
 * remember returns null. remember upserts the JSON with the current epoch-millisecond time, and
 * get returns Remembered when a row exists. Query errors are logged and turned into
 * ShouldRemember, null, or an empty list rather than thrown. forget calls removeAll without a
 * guard, so its exceptions reach the caller.
 */
package com.obnerex.community.faultcheck

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.globaldata.data.NativeNavigationCacheQueries
import com.obnerex.community.sdk.CurrentCommunityUrlManager
import java.net.URI
import java.time.Instant
import kotlinx.coroutines.flow.StateFlow

private const val EMPTY_JSON = ""

class NavigationMemory(
    private val navQueries: NativeNavigationCacheQueries,
    private val currentCommunityUrl: StateFlow<URI?> = CurrentCommunityUrlManager.currentCommunityUrl,
    private val logger: Logger = GlobalServices.logger,
) {

    fun get(): NavigationMemoryResult {
        val currentUrl = currentUrlOrNull
        if (currentUrl == null) {
            logger.i("The navigation memory can't return JSON because the current URL is null.")
            return NavigationMemoryResult.ShouldRemember
        }

        // A failing select is handled like a miss, so the caller fetches and stores the JSON
        // again.
        val nativeNavJson = try {
            navQueries.select(currentUrl).executeAsOneOrNull()?.json
        }
        catch (t: Exception) {
            logger.e("The navigation memory had a problem getting JSON for url: $currentUrl", t)
            return NavigationMemoryResult.ShouldRemember
        }

        return if (nativeNavJson == null) {
            logger.i("The navigation memory is empty for url: $currentUrl")
            NavigationMemoryResult.ShouldRemember
        }
        else {
            logger.i("The navigation memory is returning remembered JSON for url: $currentUrl")
            NavigationMemoryResult.Remembered(nativeNavJson)
        }
    }

    internal fun recallAll(): List<String> {
        return try {
            navQueries.selectAll(currentUrlOrNull ?: "").executeAsList().map { it.json }
        }
        catch (t: Exception) {
            logger.e("The navigation memory had a problem recalling all entries.", t)
            emptyList()
        }
    }

    fun remember(nativeNavigationJson: String?): NavigationMemoryResult.Remembered? {
        logger.i("The navigation memory has been requested to remember JSON.")
        val currentUrl = currentUrlOrNull
        if (currentUrl == null) {
            logger.i("The navigation can't remember JSON because the current URL is null.")
            return null
        }

        return try {
            // A null input is stored as EMPTY_JSON, and that same stored string is what Remembered
            // carries back.
            val json = nativeNavigationJson ?: EMPTY_JSON
            navQueries.upsert(
                url = currentUrl,
                json = json,
                lastUpdated = Instant.now().toEpochMilli(),
            )
            logger.i("The navigation memory has remembered JSON for url: $currentUrl")
            NavigationMemoryResult.Remembered(json)
        }
        catch (t: Exception) {
            logger.e("The navigation memory had a problem remembering JSON for url: $currentUrl", t)
            null
        }
    }

    /**
     * Reads the flow's value at call time, so a URL change affects the next call; an empty string
     * form is treated as no URL.
     */
    private val currentUrlOrNull: String? get() = currentCommunityUrl.value?.toString()?.ifEmpty { null }

    fun forget() {
        navQueries.removeAll()
        logger.i("The navigation memory has been cleared.")
    }
}
