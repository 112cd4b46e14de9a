/*
 * Caches the result of a suspending fetch and returns it until it goes stale or the parameter's
 * hash changes. `get` runs entirely under a mutex and decides from the cached value, the stored
 * hash and the last fetch time whether to call the `Fetcher`. The new time and hash are recorded
 * only after a successful fetch. Companion factories build instances for either `Fetcher` kind.
 */
package com.obnerex.community.service

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/*
 * A De-duping Caching Fetcher
 *
 *  Wraps a fetcher, caching its result and optionally de-duping calls based on a parameter
 */
class DedupeJob<T, P>(
    private val fetcher: Fetcher<T, P>,
    private val staleDuration: Long,
    private val paramHasher: ((P?) -> String)? = null
) {

    /**
     * Zero until the first successful fetch; it is compared against wall-clock time to judge
     * staleness.
     */
    private var lastFetchTime: Long = 0
    private var lastParameterHash: String? = null

    private val cache = MutableStateFlow<T?>(null)
    private val mutex = Mutex()
    private val isFetching = AtomicBoolean(false)
    private var fetchOperation = CompletableDeferred<T?>()

    suspend fun get(parameter: P? = null): T {
        mutex.withLock {
            // A refetch happens when the age exceeds `staleDuration` or the clock moved backwards.
            // For example, with `staleDuration` 5000, a fetch at 1000 and now 7000, the age of
            // 6000 triggers one.
            val currentTime = System.currentTimeMillis()
            // With no hasher this falls back to `toString`. A null parameter then hashes to null,
            // which matches the initial `lastParameterHash`.
            val parameterHash = paramHasher?.invoke(parameter) ?: parameter?.toString()

            // Check if cache is still valid based on parameter and time
            if (cache.value == null || lastParameterHash != parameterHash || (currentTime - lastFetchTime) > staleDuration || currentTime < lastFetchTime) {
                if (isFetching.compareAndSet(false, true)) {
                    fetchOperation = CompletableDeferred()
                    try {
                        // Fetch with parameter if provided, else without
                        cache.value = when (fetcher) {
                            is Fetcher.WithParam -> parameter?.let { fetcher.function(it) }
                            is Fetcher.WithoutParam -> fetcher.function()
                        }
                        lastFetchTime = System.currentTimeMillis()
                        lastParameterHash = parameterHash
                        fetchOperation.complete(cache.value)
                    } catch (e: Exception) {
                        // The exception is not rethrown. For the same parameter the stale value is
                        // returned; for a new parameter the cleared cache makes `get` throw
                        // `IllegalStateException`.
                        if (lastParameterHash != parameterHash) cache.value = null
                        fetchOperation.completeExceptionally(e)
                    } finally {
                        isFetching.set(false)
                    }
                } else {
                    fetchOperation.await()
                }
            }

            return cache.value ?: throw IllegalStateException("Cache value is null after fetch operation.")
        }
    }

    sealed class Fetcher<T, P> {
        class WithParam<T, P>(val function: suspend (P) -> T) : Fetcher<T, P>()
        class WithoutParam<T>(val function: suspend () -> T) : Fetcher<T, Unit>()
    }

    companion object {
        fun <T, P> withParamFetcher(fetcher: suspend (P) -> T, staleDuration: Long, paramHasher: ((P?) -> String)? = null): DedupeJob<T, P> {
            return DedupeJob(Fetcher.WithParam(fetcher), staleDuration, paramHasher)
        }

        fun <T> withoutParamFetcher(fetcher: suspend () -> T, staleDuration: Long): DedupeJob<T, Unit> {
            return DedupeJob(Fetcher.WithoutParam(fetcher), staleDuration)
        }
    }
}
