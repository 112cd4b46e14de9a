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
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.retryWhen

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
                    action = activity.getString(R.string.ux_check_recover_go_back),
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
                    action = activity.getString(R.string.ux_check_recover_retry),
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
        afterLoginPermissions.requestLoginPermissions(activity = this)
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

private suspend fun defaultHasNetworkFlow() = GlobalServices.networkConnectivity.isOnline()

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

    // The error currently shown to the user
    var currentError: Stage.Error? = null

    // Start the splash flow
    // This is a channel flow so we can define the splash process using coroutines
    // We need to flatten this flow to handle the results
    channelFlow<Stage> {
        // Stages are sent into the channel as they happen. The flatMapMerge below acts on each
        // stage for its side effects and returns an empty flow, so collect() receives no values.
        getStages(
                getWebkitVersion = awaitWebkitVersion,
                getAccessResult = awaitAccessResult,
                hasNetworkFlow = hasNetworkFlow,
                getIsPreloadCheckSuccessful = awaitPreloadCheck,
                testBaseDocumentConnection = testBaseDocumentConnection,
                awaitCommunityLoaded = awaitCommunityLoaded,
                timing = timing)
    }
            .flatMapMerge { stage ->

                // Do something new depending on what stage we're in
                when (stage) {

                    is Stage.Loading -> {

                        // Prevent showing other snackbars
                        anchoredSnackbar.hide()

                        // Show the splash
                        showSplash()

                        // Mark the stage completed to move the stages along
                        stage.markCompleted()

                        emptyFlow<Unit>()
                    }

                    is Stage.Finished -> {

                        // Check for errors
                        when (val error = stage.error) {
                            null -> {

                                // Prevent showing other snackbars
                                anchoredSnackbar.hide()

                                // Show the content
                                showContent()
                            }
                            else -> {

                                // Show the problem snackbar
                                anchoredSnackbar.show(error)

                                // Show the content
                                showContent()
                            }
                        }

                        // Stop processing stages
                        throw StopStagesException()
                    }
                    is Stage.Error -> {

                        // A WebKit that is too old can't be fixed without installing a new one
                        if (stage is Stage.Error.WebkitVersionTooLow) {
                            showInvalidWebKit()
                        }

                        // We have a new error
                        when {

                            // An error that ranks above this one is already shown
                            // We don't want to show a new snackbar
                            stage < currentError -> {
                                emptyFlow<Unit>()
                            }
                            else -> {
                                currentError = stage
                                // Suspends until the anchored snackbar for this error is
                                // dismissed. The restart prompt comes after that.
                                anchoredSnackbar.awaitDismiss(stage)

                                // Let the user know that something is wrong
                                uxCheckSnackbar.awaitRestart(activity = this@startSplash)

                                emptyFlow<Unit>()
                            }
                        }
                    }
                }
            }.retryWhen { cause, _ ->

                // Retry from the beginning unless the stages were stopped
                cause !is StopStagesException
            }.collect()
}
