/*
 * Drives produceSplashStages with lambdas that return fixed answers and record their names in
 * calls. Each test then checks which stages came out of the channel and in what order the checks
 * ran. Each test changes one answer from the passing default: network, preload, connection, WebKit
 * version or access. The last test checks how compareTo ranks error stages and which errors the
 * community-loaded callback can clear.
 */
package com.obnerex.community.splash

import com.obnerex.community.activity.compareTo
import com.obnerex.community.activity.isDismissableByJavaScriptCallback
import com.obnerex.community.faultcheck.AccessFaultManager.AccessResult
import com.obnerex.community.testurl.TestConnectionResult
import com.obnerex.community.webview.WebkitManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The splash stages the activity runs, with the checks replaced by answers.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStagesTest {

    /**
     * Six delays of 50 ms each, short enough for every stage to arrive well within the one-second
     * receive timeout below.
     */
    private val timing = Timing(50, 50, 50, 50, 50, 50)
    /**
     * calls is shared by every call to stages within a test, so a test that calls stages twice
     * clears it in between.
     */
    private val calls = mutableListOf<String>()

    private fun stages(
        online: suspend () -> kotlinx.coroutines.flow.Flow<Boolean> = { flowOf(true) },
        preload: Boolean = true,
        connection: TestConnectionResult = TestConnectionResult.Success,
        webkit: WebkitManager.Version = WebkitManager.Version.Valid(120),
        access: AccessResult = AccessResult.SUCCESS,
    ): List<Stage> = runBlocking {
        // The stages that come before they go quiet for a second; stages stopped by an error leave
        // their unstarted checks pending, so the channel is cancelled here as the activity does.
        val channel = produceSplashStages(
                awaitWebkitVersion = { calls += "webkit"; webkit },
                awaitAccessResult = { calls += "access"; access },
                hasNetworkFlow = { calls += "network"; online() },
                awaitPreloadCheck = { calls += "preload"; preload },
                testBaseDocumentConnection = { calls += "connection"; connection },
                awaitCommunityLoaded = { calls += "community" },
                timing = timing,
            )
        val received = mutableListOf<Stage>()
        while (true) {
            // The loop stops when no stage arrives within one second, or when the channel is
            // closed: receiveCatching then yields a failed result whose getOrNull is null.
            val next = withTimeoutOrNull(1_000) { channel.receiveCatching() } ?: break
            received += next.getOrNull() ?: break
        }
        // Cancelling the producer stops checks that are still waiting from running on after the
        // test.
        channel.cancel()
        received
    }

    @Test
    fun theChecksRunInOrderAndTheSplashEndsWhenTheCommunityHasLoaded() {
        val stages = stages()

        assertEquals(listOf(Stage.Start, Stage.Loading, Stage.Success.JavaScriptCallbackInvoked), stages)
        // hasNetworkFlow is called twice before the preload check, and access runs only after the
        // community has loaded.
        assertEquals(listOf("network", "network", "preload", "connection", "webkit", "community", "access"), calls)
    }

    @Test
    fun aWebKitTooOldEndsTheStagesWithoutWaitingForTheCommunity() {
        val invalid = WebkitManager.Version.Invalid(84, 83)

        val stages = stages(webkit = invalid)

        assertEquals(Stage.Error.WebkitVersionTooLow(invalid), stages.last())
        assertFalse(Stage.Success.JavaScriptCallbackInvoked in stages)
        // Once the WebKit check fails, the community wait is never started.
        assertFalse("community" in calls)
    }

    @Test
    fun aFailedPreloadCheckOrConnectionTestEndsTheStagesWithItsError() {
        assertEquals(Stage.Error.PrecheckFailed, stages(preload = false).last())
        // A failed preload check ends the stages before the connection test is called.
        assertFalse("connection" in calls)

        // Clearing calls leaves only the second run's calls for the next assertion.
        calls.clear()
        val refused = TestConnectionResult.Error.HttpError(503)
        assertEquals(Stage.Error.TestConnectionError(refused), stages(connection = refused).last())
        assertFalse("webkit" in calls)
    }

    @Test
    fun offlineIsReportedAndTheStagesGoOnOnceTheNetworkIsBack() {
        val network = MutableStateFlow(false)
        // The network comes back after 200 ms on another thread, within the one-second receive
        // timeout, so the stages after NetworkConnectivityLost still arrive.
        Thread { Thread.sleep(200); network.value = true }.start()
        val stages = stages(online = { network })

        assertEquals(
            listOf(Stage.Start, Stage.Error.NetworkConnectivityLost, Stage.Loading, Stage.Success.JavaScriptCallbackInvoked),
            stages,
        )
    }

    @Test
    fun aFailedApiAccessCheckReportsTheSurfaceApiDisabled() {
        assertEquals(Stage.Error.SurfaceApiDisabled, stages(access = AccessResult.FAIL(403)).last())
        // A FAIL with status 403 and NOACCESS both lead to the same error.
        assertEquals(Stage.Error.SurfaceApiDisabled, stages(access = AccessResult.NOACCESS).last())
    }

    @Test
    fun aTimeoutOutranksNoOtherErrorAndOnlyItIsClearedByTheCommunityLoading() {
        val timedOut = Stage.Error.LoadingTimedOut
        val precheck = Stage.Error.PrecheckFailed

        // compareTo ranks PrecheckFailed above LoadingTimedOut and LoadingTimedOut above null,
        // while PrecheckFailed and NetworkConnectivityLost compare equal.
        assertTrue(precheck.compareTo(timedOut) > 0)
        assertTrue(timedOut.compareTo(precheck) < 0)
        assertTrue(timedOut.compareTo(null) > 0)
        assertEquals(0, precheck.compareTo(Stage.Error.NetworkConnectivityLost))
        // LoadingTimedOut can be cleared by the JavaScript callback, and SurfaceApiDisabled
        // cannot.
        assertTrue(timedOut.isDismissableByJavaScriptCallback())
        assertFalse(Stage.Error.SurfaceApiDisabled.isDismissableByJavaScriptCallback())
    }
}
