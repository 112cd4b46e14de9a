package com.obnerex.community.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.asFlow
import com.google.android.material.snackbar.Snackbar
import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.getBuildTypeX
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.errorcheck.UxCheckSnackbar
import com.obnerex.community.faultcheck.AccessFaultManager
import com.obnerex.community.l10n.R
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.splash.AnchoredSnackbar
import com.obnerex.community.splash.Stage
import com.obnerex.community.splash.Timing
import com.obnerex.community.testurl.TestConnectionResult
import com.obnerex.community.webview.WebkitManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.channels.consumeEach
import com.obnerex.community.splash.produceSplashStages
import kotlin.jvm.internal.Ref

private fun Stage.Error.getPriority(): Int {
    return when (this) {
        is Stage.Error.TestConnectionError -> 1

        Stage.Error.PrecheckFailed -> 1

        // Lost network connectivity
        Stage.Error.NetworkConnectivityLost -> 1

        is Stage.Error.WebkitVersionTooLow -> 1

        // Surface APIs are disabled
        Stage.Error.SurfaceApiDisabled -> 2

        // Loading timed out
        Stage.Error.LoadingTimedOut -> 3
    }
}

/**
 * Lower priority numbers rank higher: an error with priority 1 compares greater than one with
 * priority 3. Any error outranks null. Errors of equal priority compare as 0, so a new error of
 * the same rank is not treated as lower.
 */
internal operator fun Stage.Error.compareTo(other: Stage.Error?): Int {
    return when {
        other == null -> +1
        other.getPriority() < this.getPriority() -> -1
        other.getPriority() <= this.getPriority() -> 0
        else -> +1
    }
}

/**
 * Only priority 3 and above (LoadingTimedOut) qualify, so connectivity, precheck, WebKit and
 * surface API errors are never dismissed this way.
 */
internal fun Stage.Error.isDismissableByJavaScriptCallback() = when {

    this.getPriority() >= 3 -> true

    else -> false
}

/**
 * Both branches wait for the user's action and then for the snackbar to be dismissed before
 * anything happens. Only the Playground branch stops the stages.
 */
internal suspend fun UxCheckSnackbar.awaitRestart(activity: CommunitiesWebviewActivity) {

    // Find out what kind of build this is
    when (GlobalServices.facade.getBuildTypeX()) {
        is BuildTypeX.Playground -> {

            // Let the user know that we're going back to the community picker
            awaitAction(
                    buttonTitle = activity.getString(R.string.ux_check_recover_go_back),
                    message = activity.getString(R.string.ux_problem_playground_community_not_loaded)
            )

            // Wait for the user to dismiss the snackbar
            awaitDismiss()

            // Start the community picker activity on playground
            AppServices.startActivity("com.obnerex.community.activity.PlaygroundSelectorActivity", activity)

            // Stop processing stages
            throw StopStagesException()
        }
        is BuildTypeX.Publisher -> {

            // Let the user know that we're going to retry loading the community
            awaitAction(
                    buttonTitle = activity.getString(R.string.ux_check_recover_retry),
                    message = activity.getString(R.string.ux_problem_community_not_loaded)
            )

            // Wait for the user to dismiss the snackbar
            awaitDismiss()

            // Reload the community
            activity.reloadCommunity()
        }
    }
}

fun CommunitiesWebviewActivity.openWebkitOnPlayStore() {

    /**
     * We first try launching the market:// URL directly. If that fails we launch in a
     * browser. Note that the method call for actually launching the view is the same
     * in either case; Android uses intent filters to determine which Activity can handle
     * the Intent.
     */
    val appPackageName = "com.android.chrome"
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
    }
}

internal fun CommunitiesWebviewActivity.showInvalidWebKit() {
    viewModel.experience.setValue(Experience.InvalidWebkit)
}

fun CommunitiesWebviewActivity.showContent() {

    // Show the webview
    viewModel.experience.setValue(Experience.SplashDismissed)

    // Is the user logged in?
    if (GlobalServices.userManager.isLoggedIn.value == true) {
        afterLoginPermissions.requestLoginPermissions(this)
        GlobalServices.marketingCloudManager.registerForGeofencePushIfNeeded(unifiedLocationPermission, activity = this)
    }
}

internal fun CommunitiesWebviewActivity.showSplash() {
    viewModel.experience.setValue(Experience.Splash)
}

private suspend fun defaultAwaitCommunityLoaded(activity: CommunitiesWebviewActivity) {
    // Waits for the first navigation position only, so later positions do not affect when loading
    // counts as done.
    activity.navigationPosition.first().awaitVisuallyReady()
}

private suspend fun defaultAwaitWebKitVersion() = GlobalServices.webKitManager.getVersion()

private suspend fun defaultAwaitAccessResult(): AccessFaultManager.AccessResult {

    // Check to see if the API is generally accessible...
    val accessResult = GlobalServices.accessFaultManager.performApiAccessCheck2()

    // A logged in user whose API access check failed gets logged out
    if (GlobalServices.userManager.isLoggedIn.value == true && accessResult is AccessFaultManager.AccessResult.FAIL) {
        GlobalServices.userManager.logout(null, false)
    }
    return accessResult
}

private suspend fun defaultHasNetworkFlow() = GlobalServices.networkConnectivity.isOnline

/**
 * Suspends until the LiveData has a value and returns only that first one.
 */
private suspend fun CommunitiesWebviewActivity.defaultAwaitPreloadCheck() = viewModel.isPreloadCheckSuccessful.asFlow().first()

/**
 * The connection test runs on the NetworkScope context, not on the activity's coroutine.
 */
private suspend fun CommunitiesWebviewActivity.defaultTestBaseDocumentConnection() = withContext(NetworkScope.coroutineContext) {
    testBaseDocumentConnection()
}

val SPLASH_TIMING = Timing(
        5000L,
        15000L,
        15000L,
        15000L,
        15000L,
        15000L
)

/**
 * Every await and check can be replaced, for example with a fake in tests. The defaults use the
 * global services and this activity.
 */
fun CommunitiesWebviewActivity.startSplash(
        awaitCommunityLoaded: suspend () -> Unit = { defaultAwaitCommunityLoaded(activity = this) },
        awaitWebkitVersion: suspend () -> WebkitManager.Version = { defaultAwaitWebKitVersion() },
        awaitAccessResult: suspend () -> AccessFaultManager.AccessResult = { defaultAwaitAccessResult() },
        hasNetworkFlow: suspend () -> Flow<Boolean> = { defaultHasNetworkFlow() },
        awaitPreloadCheck: suspend () -> Boolean = { defaultAwaitPreloadCheck() },
        testBaseDocumentConnection: suspend () -> TestConnectionResult = { defaultTestBaseDocumentConnection() },
        timing: Timing = SPLASH_TIMING
): Job = launch {

    // Create a snackbar for new errors
    val anchoredSnackbar = AnchoredSnackbar.make(binding.coordinator, Snackbar.LENGTH_INDEFINITE)
    // Here this is the launched coroutine scope, not the activity.
    val uxCheckSnackbar = UxCheckSnackbar.make(this, binding.coordinator)

    // The greatest error shown to the user so far
    val highestErrorSeen = Ref.ObjectRef<Stage.Error?>()

    // Start the splash flow: the stages are produced as they happen and each is applied to the UI
    channelFlow<Stage> {
        produceSplashStages(
                awaitWebkitVersion = awaitWebkitVersion,
                awaitAccessResult = awaitAccessResult,
                hasNetworkFlow = hasNetworkFlow,
                awaitPreloadCheck = awaitPreloadCheck,
                testBaseDocumentConnection = testBaseDocumentConnection,
                awaitCommunityLoaded = awaitCommunityLoaded,
                timing = timing).consumeEach { send(it) }
    }
            .onEach { stage ->
                handleSplashStage(stage, highestErrorSeen, this@startSplash, anchoredSnackbar, uxCheckSnackbar)
            }.retryWhen { cause, _ ->

                // Retry from the beginning when a handler asks for it
                cause is ShouldRetryException
            }.catch { cause ->

                // Stopped stages end here; a retry action starts them again
                if (cause !is StopStagesException) throw cause
            }.collect()
}
