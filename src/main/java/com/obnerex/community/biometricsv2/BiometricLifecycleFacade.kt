/*
 * Routes Android activity lifecycle events, and the biometrics step in showBiometrics, to one of
 * two paths chosen by ShowLoginActivityObserver.isBiometricsV2Enabled(). When the flag is on,
 * events go to ShowLoginActivityObserver.instance and showBiometrics may offer an enrollment
 * dialog. When it is off, events go to the lifecycle observer of GlobalServices.biometrics and
 * showBiometrics asks that service to validate. The flag is read again on every call, so if it
 * changes mid-session, one activity's callbacks can be split between the two observers. A private
 * constructor and the companion object expose a single shared instance.
 */
package com.obnerex.community.biometricsv2

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.l10n.R
import com.obnerex.community.update.DialogData

import kotlinx.coroutines.launch

internal class BiometricLifecycleFacade private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Both branches only start a coroutine through activity.launch, so this returns before any
     * dialog is shown or validation runs.
     */
    fun showBiometrics(activity: CommunitiesWebviewActivity) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            activity.launch {
                val viewModel = activity.viewModel
                // The view model decides whether enrollment is offered at all; if it says no,
                // nothing happens on the V2 path.
                if (viewModel.shouldShowBiometricsV2EnrollmentDialog()) {
                    // The provider can still hand back a no-op handler when the user is not logged
                    // in, so no dialog may appear even after the view model check passes.
                    val biometricsV2DialogHandler =
                        BiometricsV2DialogHandlerProvider.getInstance(
                            activity,
                            CommunitiesBiometricsService.getInstance(activity)
                        )
                    // The message inserts the localized app name into the enrollment description.
                    val dialogData = DialogData(
                        title = "",
                        message = activity.getString(
                            R.string.biometrics_v2_enrollment_description,
                            activity.getString(com.obnerex.community.R.string.app_name)
                        ),
                        positiveButtonText = activity.getString(R.string.biometrics_v2_enrollment_okay),
                        negativeButtonText = activity.getString(R.string.biometrics_v2_enrollment_dont_allow),
                    )
                    // The callback bumps the view model's enrollment counter only when enrollment
                    // did not succeed; a successful enrollment leaves it unchanged.
                    biometricsV2DialogHandler.showEnrollmentDialog(dialogData) { isEnrollSuccessful ->
                        if (!isEnrollSuccessful) {
                            activity.viewModel.incrementBiometricsV2EnrollmentCounter()
                        }
                    }
                }
            }
        } else {
            activity.launch {
                // If GlobalServices.biometrics is null, the safe call skips validation without any
                // error.
                GlobalServices.biometrics?.validateBiometrics(activity)
            }
        }
    }

    companion object {
        /**
         * Created eagerly when the companion initializes, and shared by every caller.
         */
        val instance = BiometricLifecycleFacade()
    }

    /**
     * Every override below follows this pattern: it re-checks the flag, then forwards the event
     * unchanged. On the legacy path, a null service or observer means the event is dropped.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            ShowLoginActivityObserver.instance.onActivityCreated(activity, savedInstanceState)
        } else {
            GlobalServices.biometrics?.biometricLifecycleObserver?.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            ShowLoginActivityObserver.instance.onActivityStarted(activity)
        } else {
            GlobalServices.biometrics?.biometricLifecycleObserver?.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            ShowLoginActivityObserver.instance.onActivityResumed(activity)
        } else {
            GlobalServices.biometrics?.biometricLifecycleObserver?.onActivityResumed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            ShowLoginActivityObserver.instance.onActivityPaused(activity)
        } else {
            GlobalServices.biometrics?.biometricLifecycleObserver?.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            ShowLoginActivityObserver.instance.onActivityStopped(activity)
        } else {
            GlobalServices.biometrics?.biometricLifecycleObserver?.onActivityStopped(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            ShowLoginActivityObserver.instance.onActivitySaveInstanceState(activity, outState)
        } else {
            GlobalServices.biometrics?.biometricLifecycleObserver?.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (ShowLoginActivityObserver.isBiometricsV2Enabled()) {
            ShowLoginActivityObserver.instance.onActivityDestroyed(activity)
        } else {
            GlobalServices.biometrics?.biometricLifecycleObserver?.onActivityDestroyed(activity)
        }
    }
}
