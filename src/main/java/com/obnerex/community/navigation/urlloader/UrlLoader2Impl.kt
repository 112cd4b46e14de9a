/*
 * Drives a WebView through loading a URL or opening a record, tracks progress in two state flows,
 * and reports each attempt through a tab-load marker. The public loadUrl picks a target from the
 * mode and the current state, then the private loadUrl sets Loading, resets the callback, starts
 * the WebView load and waits under one timeout for either an auth-required signal or bootstrap.
 * openRecord follows the same path and then opens the page reference between two JS-ready waits.
 * Both run inside withMarkers, which starts the marker and ends it with error attributes when the
 * outcome is an error. reset returns both states to their initial values.
 */
package com.obnerex.community.navigation.urlloader

import com.obnerex.community.activity.SPLASH_TIMING
import com.obnerex.community.ailtn.AiltnEventAttributes
import com.obnerex.community.ailtn.buildErrorEvent
import com.obnerex.community.ailtn.buildEventAttr
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setEventAttributes
import com.obnerex.community.navigation.FrontDoorManager
import com.obnerex.community.navigation.UrlLoaderCallback
import com.obnerex.community.navigation.WebViewUrlLoader
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.uri.withoutQueryParams
import com.obnerex.community.uri.urlloader.AuthRequiredCallback

import java.net.URI

import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow

class UrlLoader2Impl(
    private val getCurrentUrl: () -> URI?,
    private val location: URI?,
    private val frontDoorManager: FrontDoorManager,
    private val markerScope: MarkerScope<GlobalMarker>,
    val webViewUrlLoader: WebViewUrlLoader,
    val authRequiredCallback: AuthRequiredCallback,
    val urlLoaderCallback: UrlLoaderCallback,
    val awaitLoadedTimeoutMs: Long = SPLASH_TIMING.cumulativeTimeoutMs
) : UrlLoader2, MarkerScope<GlobalMarker> by markerScope {

    /**
     * State that the public loadUrl reads to pick a branch; while it holds Loading or
     * AuthRequired, every mode returns that value without starting a load until reset clears it.
     */
    internal val loadUrlResult : MutableStateFlow<LoadUrlResult> = MutableStateFlow(LoadUrlResult.UrlNotLoaded.NotLoaded)
    private val openRecordResult : MutableStateFlow<OpenRecordResult> = MutableStateFlow(OpenRecordResult.RecordNotOpened.NotOpened)

    internal fun loadedUrl() : LoadUrlResult = loadUrlResult.value

    /**
     * Example: mode Location with a LoadedUrl already stored returns that result unchanged, while
     * the same mode with NotLoaded and a non-null location performs a real load.
     */
    override suspend fun loadUrl(mode: LoadUrlMode): LoadUrlResult {
        val current = loadUrlResult.value
        val result = when {
            current is LoadUrlResult.UrlNotLoaded.Loading -> LoadUrlResult.UrlNotLoaded.Loading
            current is LoadUrlResult.AuthRequired -> LoadUrlResult.AuthRequired
            else -> when (mode) {
                is LoadUrlMode.Force -> loadUrl(mode.url)
                is LoadUrlMode.Frontdoor -> location?.let { loadUrl(frontDoorManager.frontDoorIfNeeded(it)) } ?: LoadUrlResult.UrlNotLoaded.NotLoaded
                // Loads location only when nothing has been loaded yet; any earlier outcome is
                // returned as it is.
                LoadUrlMode.Location -> when {
                    location == null && current is LoadUrlResult.UrlNotLoaded.NotLoaded ->
                        LoadUrlResult.UrlNotLoaded.NotLoaded
                    location != null && current is LoadUrlResult.UrlNotLoaded.NotLoaded ->
                        loadUrl(location)
                    else -> current
                }
                LoadUrlMode.ForceLocation -> location?.let { loadUrl(it) } ?: LoadUrlResult.UrlNotLoaded.NotLoaded
                // If something has loaded and the WebView already shows the home page, this
                // returns NotLoaded and skips the reload, and that NotLoaded is then stored as the
                // state.
                LoadUrlMode.Home -> when {
                    current == LoadUrlResult.AuthRequired ->
                        LoadUrlResult.AuthRequired
                    current !is LoadUrlResult.UrlNotLoaded.NotLoaded && isCurrentUrlHome() ->
                        LoadUrlResult.UrlNotLoaded.NotLoaded
                    else -> location?.let { loadUrl(it) } ?: LoadUrlResult.UrlNotLoaded.NotLoaded
                }
            }
        }
        // Storing here replaces the Loading value that the private loadUrl set with the final
        // outcome.
        return result.also {
            loadUrlResult.value = it
        }
    }

    private suspend fun loadUrl(url: URI) = withMarkers {
        GlobalServices.logger.i("Loading url $url")
        var result: Pair<LoadUrlResult, AiltnEventAttributes>
        // Loading is set before waiting, so a concurrent public loadUrl returns Loading instead of
        // starting a second load.
        loadUrlResult.value = LoadUrlResult.UrlNotLoaded.Loading
        try {
            // One timeout covers the reset, the load and both waits; on expiry the thrown
            // exception is caught below like any other failure.
            withTimeout(awaitLoadedTimeoutMs) {
                // Resetting before the load lets the awaits below respond to signals from this
                // load.
                urlLoaderCallback.reset()
                webViewUrlLoader.loadUrl(url)
                result = when {
                    // Auth is checked first; when it is required, bootstrap is never awaited.
                    authRequiredCallback.awaitIsAuthRequired() ->
                        LoadUrlResult.AuthRequired to buildEventAttributes(LoadingEvent.AuthRequiredEvent)
                    else ->
                        LoadUrlResult.LoadedUrl(url, urlLoaderCallback.awaitBootstrapped()) to buildEventAttributes(LoadingEvent.SuccessEvent)
                }
            }
        } catch (e: Throwable) {
            // Any throwable, including the timeout, becomes NotLoaded with error attributes built
            // from its message.
            result = LoadUrlResult.UrlNotLoaded.NotLoaded to buildEventAttributes(LoadingEvent.ExceptionEvent(e))
        }
        result
    }

    override suspend fun openRecord(pageRef: String, startPage: URI): OpenRecordResult =
        withMarkers {
            var result: Pair<OpenRecordResult, AiltnEventAttributes>
            // openRecordResult moves to Opening here and to the final outcome after the try block,
            // whether it succeeded or failed.
            openRecordResult.value = OpenRecordResult.RecordNotOpened.Opening
            try {
                withTimeout(awaitLoadedTimeoutMs) {
                    urlLoaderCallback.reset()
                    webViewUrlLoader.loadUrl(startPage)
                    result = when {
                        authRequiredCallback.awaitIsAuthRequired() -> OpenRecordResult.AuthRequired to buildEventAttributes(LoadingEvent.AuthRequiredEvent)
                        else -> {
                            // Waits for JS readiness before handing the page reference to the
                            // WebView, then waits again so the record has been opened before
                            // success is reported.
                            urlLoaderCallback.awaitJSReady()
                            webViewUrlLoader.openRecord(pageRef)
                            urlLoaderCallback.awaitJSReady()
                            OpenRecordResult.OpenedRecord(pageRef, startPage) to buildEventAttributes(LoadingEvent.SuccessEvent)
                        }
                    }
                }
            } catch (e: Throwable) {
                result = OpenRecordResult.RecordNotOpened.NotOpened to buildEventAttributes(LoadingEvent.ExceptionEvent(e))
            }
            openRecordResult.value = result.first
            result
        }

    override suspend fun reset() {
        mark(GlobalMarker.UrlLoaderReset)
        loadUrlResult.value = LoadUrlResult.UrlNotLoaded.NotLoaded
        openRecordResult.value = OpenRecordResult.RecordNotOpened.NotOpened
        urlLoaderCallback.reset()
    }

    /**
     * Returns only the first element of the pair; the attributes are used solely to decide how the
     * marker ends.
     */
    private suspend fun <R> withMarkers(block: suspend () -> Pair<R, AiltnEventAttributes>): R {
        var result: Pair<R, AiltnEventAttributes>? = null
        try {
            this.start(GlobalMarker.TabLoadStarted)
            result = block()
            return result.first
        } finally {
            // result stays null when block throws, and a non-error outcome gives false, so
            // endError runs only for error attributes.
            when (result?.second?.isError) {
                true -> {
                    endError(GlobalMarker.TabLoadStarted) {
                        setEventAttributes(result.second)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Compares URLs without their query parameters, so home?a=1 and home?b=2 count as the same
     * page.
     */
    private suspend fun isCurrentUrlHome() =
        withContext(AppScope.coroutineContext) {
            getCurrentUrl()?.withoutQueryParams == location?.withoutQueryParams
        }

    sealed class LoadingEvent {
        object SuccessEvent : LoadingEvent()
        object AuthRequiredEvent : LoadingEvent()
        class ExceptionEvent(val t: Throwable) : LoadingEvent()
    }

    /**
     * Both auth-required and exception events build error attributes; an exception's message may
     * be null and is passed on as the reason unchanged.
     */
    internal fun buildEventAttributes(event: LoadingEvent) =
        when (event) {
            is LoadingEvent.AuthRequiredEvent -> buildErrorEvent(GlobalServices.userManager, errorReason = "Authentication Required")
            is LoadingEvent.ExceptionEvent -> buildErrorEvent(GlobalServices.userManager, errorReason = event.t.message)
            is LoadingEvent.SuccessEvent -> buildEventAttr(GlobalServices.userManager)
        }

}
