/*
 * Drives the community screen through its loading stages. Each Stage value switches the activity
 * between the splash, content and invalid-WebKit views, updates the anchored bottom bar and the
 * UX-check snackbar, and marks, starts or ends instrumentation markers. The highestErrorSeen
 * holder carries state across stages: Start clears it, an Error stage raises it, and the success
 * stage reads it. Several branches suspend on delays or snackbar waits, and some end by throwing
 * ShouldRetryException or StopStagesException for the caller.
 */
package com.obnerex.community.activity

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.biometricsv2.BiometricLifecycleFacade
import com.obnerex.community.errorcheck.UxCheckSnackbar
import com.obnerex.community.l10n.R
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.StartMode
import com.obnerex.community.splash.AnchoredSnackbar
import com.obnerex.community.splash.Stage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun handleSplashStage(
    stage: Stage,
    highestErrorSeen: Ref.ObjectRef<Stage.Error?>,
    activity: CommunitiesWebviewActivity,
    anchoredBar: AnchoredSnackbar,
    uxCheckBar: UxCheckSnackbar,
) {
    when (stage) {
        // Clearing the recorded error means the next Error stage is compared against null. It also
        // stops a later success from showing a loaded-after-timeout message left over from an
        // earlier error.
        Stage.Start -> {
            // The loading animation is left to the later stages.
            highestErrorSeen.element = null
        }
        Stage.Loading -> {
            activity.apply {
                mark(GlobalMarker.CommunitySplashShown, CommunitySplashShownBlock)

                start(GlobalMarker.SplashLoad, mode = StartMode.IfNotStarted)
            }

            // Show the splash
            activity.showSplash()

            // request biometrics
            with(BiometricLifecycleFacade.instance) { showBiometrics(activity) }
        }
        // The four LoadingPhase stages differ only in their delay label. Each one calls
        // showIfNotShown and showLoadingIndicator itself, so the bar and its spinner appear
        // whichever phase is handled.
        Stage.LoadingPhase1 -> {
            anchoredBar.updateText(R.string.splash_loading_label_delay_1)
            anchoredBar.showIfNotShown()
            anchoredBar.showLoadingIndicator()
        }
        Stage.LoadingPhase2 -> {
            anchoredBar.updateText(R.string.splash_loading_label_delay_2)
            anchoredBar.showIfNotShown()
            anchoredBar.showLoadingIndicator()
        }

        Stage.LoadingPhase3 -> {
            // Only the third phase also asks the navigation manager to refresh the origin tab.
            activity.nativeNavigationManager.refreshOriginTabOnlyIfFinished()
            anchoredBar.updateText(R.string.splash_loading_label_delay_3)
            anchoredBar.showIfNotShown()
            anchoredBar.showLoadingIndicator()
        }
        Stage.LoadingPhase4 -> {
            anchoredBar.updateText(R.string.splash_loading_label_delay_4)
            anchoredBar.showIfNotShown()
            anchoredBar.showLoadingIndicator()
        }
        Stage.LastTryLoading -> {
            // Unlike the phases, this stage shows a retry button with the fifth delay label, and
            // its click runs LastTryRetryAction. It does not request the loading indicator.
            anchoredBar.showActionButton(
                R.string.splash_retry_button_title,
                R.string.splash_loading_label_delay_5,
                onClick = LastTryRetryAction(activity)
            )
            anchoredBar.showIfNotShown()
        }
        Stage.Success.JavaScriptCallbackInvoked -> {
            // Reset the session refresh fallback criteria
            GlobalServices.userManager.resetSessionRefreshFallbackCriteria(null)

            // The bar is dismissed before the markers close. They close in a fixed order:
            // SplashLoad, AppColdStart, then CommunityLoad. Each end block attaches the
            // user-manager attributes to its event.
            activity.apply {
                mark(GlobalMarker.CommunityJavaScriptCallbackInvoked)
                anchoredBar.dismiss()

                // Mark the splash hidden.
                mark(GlobalMarker.CommunitySplashHidden)
                end(GlobalMarker.SplashLoad, SplashLoadEndBlock)
                end(GlobalMarker.AppColdStart, AppColdStartEndBlock)
                end(GlobalMarker.CommunityLoad, CommunityLoadEndBlock)
            }
            activity.showContent()
            activity.requestGuestNotifications()
            // Show a success message if we had previously timed out.
            highestErrorSeen.element
                    ?.takeIf { it.isDismissableByJavaScriptCallback() }
                    ?.also {
                        // This runs only when an earlier error was recorded and that error is
                        // dismissable by the JavaScript callback. It waits for the current
                        // snackbar to be dismissed, pauses 500 ms, then shows the success message
                        // with duration 0.
                        activity.mark(GlobalMarker.CommunityLoadedAfterTimeout)
                        uxCheckBar.awaitDismiss()
                        delay(500L)
                        val message =
                            activity.getString(R.string.ux_check_community_loaded)

                        uxCheckBar.setModeSuccess(message)
                        uxCheckBar.setDuration(0)
                        uxCheckBar.awaitShow()
                    }
        }
        is Stage.Error -> {
            // Show the greatest error reported.
            if (stage.compareTo(highestErrorSeen.element) >= 0) {
                // A stage that ranks equal to or above the recorded error replaces it and is
                // handled. A lower-ranked error is ignored entirely, so the earlier error's
                // handling stays in place.
                highestErrorSeen.element = stage

                when (stage) {
                    // On timeout, the three measures end with their timed-out blocks and the
                    // fallback criteria receive the timeout cause. The content is then shown, and
                    // the snackbar message follows after a one-second pause.
                    Stage.Error.LoadingTimedOut -> {
                        activity.apply {
                            end(GlobalMarker.SplashLoad, SplashLoadTimedOutEndBlock)
                            end(GlobalMarker.AppColdStart, AppColdStartTimedOutEndBlock)
                            end(GlobalMarker.CommunityLoad, CommunityLoadTimedOutEndBlock)
                        }

                        // Reset the session refresh fallback criteria with the timeout cause
                        GlobalServices.userManager.resetSessionRefreshFallbackCriteria(Error("WebBootstrapTimedOut"))

                        anchoredBar.dismiss()
                        activity.showContent()

                        delay(1000)
                        val message =
                            activity.getString(R.string.ux_problem_community_not_loaded)
                        uxCheckBar.setModeMessage(message)
                        // wait until they dismiss
                        uxCheckBar.awaitRestart(activity)
                        // This line is reached only after awaitRestart returns. The exception ends
                        // the call and leaves any retry to whatever catches ShouldRetryException.
                        throw ShouldRetryException()
                    }
                    // Unlike the timeout, AppColdStart is not ended here and nothing is thrown, so
                    // the call returns normally once the message is shown.
                    Stage.Error.SurfaceApiDisabled -> {
                        activity.apply {
                            markWarn(GlobalMarker.CommunitySplashHiddenSurfaceApiDisabled)
                            end(GlobalMarker.SplashLoad, SplashLoadSurfaceApiDisabledEndBlock)
                            end(
                                GlobalMarker.CommunityLoad,
                                CommunityLoadSurfaceApiDisabledEndBlock
                            )
                        }

                        anchoredBar.dismiss()
                        activity.showContent()

                        delay(1000)
                        val message =
                            activity.getString(R.string.ux_problem_api_access_disabled)
                        uxCheckBar.setModeMessage(message)
                        uxCheckBar.awaitShow()
                    }
                    Stage.Error.NetworkConnectivityLost -> {
                        activity.apply {
                            // Only AppColdStart is ended here. The splash comes back with a retry
                            // button that runs DeviceOfflineRetryAction, and the call returns
                            // without throwing.
                            end(GlobalMarker.AppColdStart, AppColdStartOfflineEndBlock)
                        }

                        activity.showSplash()
                        anchoredBar.showIfNotShown()
                        anchoredBar.showActionButton(
                            R.string.splash_retry_button_title,
                            R.string.splash_device_offline,
                            onClick = DeviceOfflineRetryAction(activity)
                        )
                    }
                    Stage.Error.PrecheckFailed -> {
                        activity.showSplash()
                        anchoredBar.showIfNotShown()
                        anchoredBar.showActionButton(
                            R.string.splash_retry_button_title,
                            R.string.splash_please_retry_label,
                            onClick = PrecheckRetryAction(activity)
                        )
                        // StopStagesException ends the call after the retry button is shown. The
                        // WebKit and test-connection branches end the same way.
                        throw StopStagesException()
                    }
                    is Stage.Error.WebkitVersionTooLow -> {
                        activity.markWarn(GlobalMarker.CommunityWebkitUpgradeShown)
                        anchoredBar.dismiss()
                        activity.viewModel.invalidWebkitVersion.value = stage.invalidVersion
                        activity.showInvalidWebKit()
                        throw StopStagesException()
                    }
                    is Stage.Error.TestConnectionError -> {
                        activity.showSplash()
                        anchoredBar.showIfNotShown()
                        // The bar gets no new text or button here. The loading indicator is
                        // hidden, with a TestConnectionRetryAction built from the bar and this
                        // error stage passed as its block.
                        anchoredBar.hideLoadingIndicator(
                            block = TestConnectionRetryAction(
                                anchoredBar,
                                stage
                            )
                        )
                        throw StopStagesException()
                    }
                }
            }
        }
    }
}
