package com.obnerex.community.splash

import com.obnerex.community.faultcheck.AccessFaultManager
import com.obnerex.community.testurl.TestConnectionResult
import com.obnerex.community.webview.WebkitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

// TODO: Break each stag out to an explicit function or general callback
fun CoroutineScope.produceSplashStages(
    awaitWebkitVersion: suspend () -> WebkitManager.Version,
    awaitAccessResult: suspend () -> AccessFaultManager.AccessResult,
    hasNetworkFlow: suspend () -> Flow<Boolean>,
    awaitPreloadCheck: suspend () -> Boolean,
    testBaseDocumentConnection: suspend () -> TestConnectionResult,
    // TODO: Replace this with explicit load stages
    awaitCommunityLoaded: suspend () -> Unit,
    // The timing doesn't belong here
    timing: Timing,
): ReceiveChannel<Stage> = produce(capacity = Channel.UNLIMITED) {
    // NOTE: ArrayChannel would be nice to disambiguate between start and restart!

    // NOTE: this could be a mutable shared flow! and be collected from by controllers!

    // Steps through the loading phases with the configured delays, ending in a timeout error
    val showProgress  = launch(start = CoroutineStart.LAZY) {
        // Each delay is counted from the previous send, so LoadingTimedOut arrives after the sum
        // of all six delays, unless an error or success stage cancels this job first.
        send(Stage.Loading)
        delay(timing.delayUntilLoadingPhase1Ms)
        send(Stage.LoadingPhase1)
        delay(timing.delayUntilLoadingPhase2Ms)
        send(Stage.LoadingPhase2)
        delay(timing.delayUntilLoadingPhase3Ms)
        send(Stage.LoadingPhase3)
        delay(timing.delayUntilLoadingPhase4Ms)
        send(Stage.LoadingPhase4)
        delay(timing.delayUntilLoadingPhase5Ms)
        send(Stage.LastTryLoading)
        delay(timing.delayUntilLoadingTimedOutMs)
        send(Stage.Error.LoadingTimedOut)
    }

    // Started once the community has loaded
    val checkSurfaceApi = async(start = CoroutineStart.LAZY) {
        // On timeout this yields false and sends no stage, so the progress steps keep running.
        silentTimeout(timing.waitForSurfaceApiMs, defaultValue = false) {
            val result = awaitAccessResult()
            when (result) {
                is AccessFaultManager.AccessResult.ERROR,
                is AccessFaultManager.AccessResult.NOACCESS,
                is AccessFaultManager.AccessResult.FAIL -> {
                    // Progress is cancelled before the error is sent so no later loading phase
                    // follows the error.
                    showProgress.cancel()
                    send(Stage.Error.SurfaceApiDisabled)
                    false
                }
                else -> true
            }
        }
    }

    // NOTE: this two main checks can be (and generally are) performed concurrently!

    // Waits for the JavaScript callback, giving up silently after the timeout
    val checkCommunityLoad = launch(start = CoroutineStart.LAZY) {
        // If the callback never comes, nothing is sent here and the progress job is left to end in
        // LoadingTimedOut.
        silentTimeout(timing.waitForJavaScriptCallbackMs, defaultValue = Unit) {
            awaitCommunityLoaded()
            // Progress is cancelled before the success stage so no loading phase appears after it.
            showProgress.cancel()
            send(Stage.Success.JavaScriptCallbackInvoked)
            // The surface API check is started only after the callback has arrived.
            checkSurfaceApi.start()
        }
    }

    // fail if webkit version is not valid
    val checkWebkit = async(start = CoroutineStart.LAZY) {
        silentTimeout(timing.waitForWebkitVersionMs, defaultValue = false) {
            val version = awaitWebkitVersion()
            when (version) {
                is WebkitManager.Version.Invalid -> {
                    showProgress.cancel()
                    send(Stage.Error.WebkitVersionTooLow(version))
                    false
                }
                else -> { true }
            }
        }
    }

    send(Stage.Start)

    // check network connectivity
    if (!hasNetworkFlow().first()) {
        // This error does not end the producer; it then waits for connectivity, so later stages
        // can follow this error.
        send(Stage.Error.NetworkConnectivityLost)
    }

    // wait until the network is available
    hasNetworkFlow().first { it }

    // loading indicators are shown only when can proceed with loading checks
    showProgress.start()

    // error if the preload check fails
    val proceed = awaitPreloadCheck()
    // Returning closes the channel, and the lazy checks never start.
    if (!proceed) {
        showProgress.cancel()
        send(Stage.Error.PrecheckFailed)
        return@produce
    }

    // error if test connection error
    val result = testBaseDocumentConnection()
    // Returning closes the channel, and the webkit and community checks never start.
    if (result is TestConnectionResult.Error) {
        showProgress.cancel()
        send(Stage.Error.TestConnectionError(result))
        return@produce
    }

    val wasWebkitVersionValid = checkWebkit.await()
    if (wasWebkitVersionValid) {
        checkCommunityLoad.start()
    }
}

// Runs the block, returning the default value instead if it times out
private suspend fun <T> silentTimeout(duration: Long, defaultValue: T, block: suspend () -> T): T =
    try {
        // Only the timeout's own exception is caught; any other cancellation or failure from the
        // block propagates.
        withTimeout(duration) { block() }
    } catch (e: TimeoutCancellationException) {
        defaultValue
    }
