/*
 * Decides when to send the user back through login. It checks on each activity creation and on the
 * first start after launch. It also checks on any later start once background time reaches the
 * configured timeout. Background time comes from the delegated BgTimer: each stop records
 * stopTimeMs, and it is reset to 0 after the timeout path starts login. The main check needs the
 * BiometricsV2 flag, the opt-in preference, native browser authentication off, a logged-in user,
 * and a CommunitiesWebviewActivity not launched from login.
 */
package com.obnerex.community.activity.login

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obnerex.community.activity.BgTimer
import com.obnerex.community.activity.BgTimerImpl
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.featureflags.LibraryFeatureFlagsService
import com.obnerex.community.model.AuthState
import com.obnerex.community.sdk.getPref
import java.util.concurrent.TimeUnit

class ShowLoginActivityObserver private constructor() :
    Application.ActivityLifecycleCallbacks,
    BgTimer by BgTimerImpl(getGlobalData(GlobalServices.application)) {

    /**
     * Cleared by the first created or started activity, so the cold-start branch in
     * onActivityStarted runs only if no activity was created first.
     */
    private var coldStart = true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        coldStart = false
        shouldShowLoginActivity(activity)
            .also { GlobalServices.logger.i("shouldShowLoginActivity from onActivityCreated: $it") }
            .takeIf { it }
            ?.run { startLoginActivity(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        when {
            coldStart -> {
                coldStart = false
                shouldShowLoginActivity(activity)
                    .also { GlobalServices.logger.i("shouldShowLoginActivity from onActivityStarted: $it") }
                if (shouldShowLoginActivity(activity)) {
                    startLoginActivity(activity)
                }
            }
            // Example: with REQUIRE_BIOMETRICS_AFTER of 15, the threshold is 900000 ms, so a
            // background stay of 15 minutes or more starts login.
            isLoggedIn() && timeInBackgroundMs >= showLoginActivityTimeoutConnectedAppAttr -> {
                startLoginActivity(activity)
                // Resetting stopTimeMs keeps the same background period from starting login again
                // on the next start.
                stopTimeMs = 0
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Stamps the stop time from GlobalServices.nowInMs into the delegated BgTimer, which
        // supplies timeInBackgroundMs.
        stopTimeMs = GlobalServices.nowInMs
    }

    private fun startLoginActivity(activity: Activity) {
        GlobalServices.userManager.login(activity, clearCookies = false)
    }

    private fun isLoggedIn() = GlobalServices.userManager.authState == AuthState.IsLoggedIn

    /**
     * All four conditions must hold. The COMING_FROM_LOGIN_ACTIVITY extra, false when absent,
     * keeps an activity opened from login from starting login again.
     */
    internal fun shouldShowLoginActivity(activity: Activity) =
        isBiometricsV2Enabled()
                && activity is CommunitiesWebviewActivity
                && !activity.comingFromLoginActivity
                && isLoggedIn()

    private val Activity.comingFromLoginActivity: Boolean
        get() = intent.getBooleanExtra(COMING_FROM_LOGIN_ACTIVITY, false)

    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        const val COMING_FROM_LOGIN_ACTIVITY = "COMING_FROM_LOGIN_ACTIVITY"
        const val ENABLE_OPT_IN_BIOMETRIC_LOGIN = "ENABLE_OPT_IN_BIOMETRIC_LOGIN"
        const val ENABLE_BIOMETRIC_LOGIN_FALLBACK = "ENABLE_BIOMETRIC_LOGIN_FALLBACK"
        private const val defaultShowLoginActivityTimeout = 15L

        /**
         * The constructor is private, so this is the one shared observer.
         */
        val instance = ShowLoginActivityObserver()

        internal fun isBiometricsV2EnabledViaConnectedAppAttr() =
            getPref(ENABLE_OPT_IN_BIOMETRIC_LOGIN)?.toBoolean() ?: false

        /**
         * All three must hold: the library feature flag, the opt-in preference read as a boolean
         * (false when absent), and native browser authentication off.
         */
        internal fun isBiometricsV2Enabled() =
            LibraryFeatureFlagsService.featureFlags.getValue("BiometricsV2")
                && isBiometricsV2EnabledViaConnectedAppAttr() &&
                !GlobalServices.facade.connectedApp.enableNativeBrowserAuthentication

        /**
         * Preference minutes are converted to milliseconds. A missing or non-numeric value falls
         * back to 15, so "abc" gives 900000 ms and "2" gives 120000 ms.
         */
        internal val showLoginActivityTimeoutConnectedAppAttr: Long
            get() = TimeUnit.MINUTES.toMillis(
                getPref("REQUIRE_BIOMETRICS_AFTER")?.let {
                    try {
                        it.toLong()
                    } catch (e: NumberFormatException) {
                        defaultShowLoginActivityTimeout
                    }
                } ?: defaultShowLoginActivityTimeout
            )
    }

}
