/*
 * Decides when the app must be locked behind biometric or device authentication, based on two
 * admin settings read for the logged-in user's account. The entry points are checkBiometricLock,
 * validateBiometrics, listenForSessionUpdates and the activity lifecycle callbacks. Each one ends
 * in lockIfTimeout or launchBiometricAuth, which calls lock to set lockType and add the biometrics
 * fragment. unlock clears that state and stores the current time in shared preferences. The inner
 * observer compares this stored time with the timeout on each later check, and the enrollment
 * dialog is built once, cached and cleared on each checkBiometricLock.
 */
package com.obnerex.community.biometrics

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import com.obnerex.community.R
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.activity.model.Experience
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.model.User
import com.obnerex.community.sdk.CaselessMapSearch
import com.obnerex.community.sdk.CommunitySDKManager
import com.obnerex.community.service.CommunityUserManager
import com.salesforce.androidsdk.accounts.UserAccount
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Manages the biometric lock of the app.  It turns the connected app's biometric settings into a lock state,
 * shows the enrollment dialog when needed and tracks how long the app has been in the background.
 */
class Biometrics(
    private val application: Application,
    private val sdkManager: CommunitySDKManager,
    private val userManager: CommunityUserManager,
    private val logger: Logger,
    markerScope: MarkerScope<GlobalMarker>,
) : MarkerScope<GlobalMarker> by markerScope {

    /**
     * Cached enrollment dialog, built lazily by getEnrollmentDialog and set back to null by
     * clearEnrollmentDialog; while it is non-null, isEnrollmentDialogShown reports true.
     */
    var enrollmentDialogLock: AlertDialog? = null

    //state of the biometric lock
    enum class LockTypeState {
        /**
         * No lock is pending or active.
         */
        None,
        /**
         * The device has no secure lock screen, so the user may have to set one up before the app
         * can be locked.
         */
        Enrollment,
        /**
         * The user must authenticate; isAppLocked is true only in this state.
         */
        Validation
    }

    val isEnrollmentDialogShown: Boolean
        get() = enrollmentDialogLock != null

    /**
     * Holds only when the admin attribute reads "true", in any letter case, and the V2 biometrics
     * flow is off; a guest user has no preferences, so the result is false.
     */
    val biometricUnlockEnabled: Boolean
        get() = getPref(ENABLE_BIOMETRICS_ATTR)?.toBoolean() == true &&
                !ShowLoginActivityObserver.isBiometricsV2Enabled()

    //time in milliseconds the app can be in the background before needing to reauth
    val biometricUnlockTimeout: Long
        get() {
            // Example: an attribute of "5" gives 300000 ms, while "abc", a missing attribute or a
            // logged-out user falls back to 15 minutes, giving 900000 ms.
            val timeout =
                if (userManager.isLoggedIn.value) {
                    getPref(BIOMETRIC_TIMEOUT_ATTR)
                        ?.let {
                            try {
                                it.toLong()
                            } catch (e: NumberFormatException) {
                                logger.w(
                                    "Connected app attribute $BIOMETRIC_TIMEOUT_ATTR [$it] is not a number",
                                    e
                                )
                                defaultBiometricTimeout
                            }
                        } ?: defaultBiometricTimeout
                } else {
                    defaultBiometricTimeout
                }
            return TimeUnit.MINUTES.toMillis(timeout)
        }

    /**
     * Written by lock, unlock and checkBiometricLock; callers can only read it.
     */
    var lockType: LockTypeState = LockTypeState.None
        private set

    //default time in minutes we can be in the background before needing to reauth
    val defaultBiometricTimeout: Long = 15

    //set to true to change behavior for integration tests
    var isIntegrationTest = false

    //tracks the background time and locks the app after a timeout
    var biometricLifecycleObserver: BiometricLifecycleObserver = BiometricLifecycleObserver()

    /**
     * True when the device has a PIN, pattern, password or SIM lock, as reported by
     * KeyguardManager.
     */
    private val isDeviceSecure: Boolean
        get() {
            val keyguardManager =
                application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return keyguardManager.isDeviceSecure
        }

    /**
     * Checks only for weak-class biometrics. Statuses other than success or none enrolled, such as
     * missing or unavailable hardware, are logged and treated as not enrolled.
     */
    private fun areBiometricsEnrolled(): Boolean {
        return BiometricManager.from(application).run {
            when (val status = canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_SUCCESS -> true
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> false
                else -> {
                    logger.e("Biometric hardware error: $status")
                    false
                }
            }
        }
    }

    /**
     * Only the fingerprint request code is handled, and only the first grant result is read;
     * granting permission goes straight into the lock check.
     */
    fun handlePermissionsResult(
        activity: CommunitiesWebviewActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_FINGERPRINT_PERMISSION -> {
                when (grantResults[0]) {
                    // Permission granted
                    PackageManager.PERMISSION_GRANTED -> {
                        launchBiometricAuth(activity)
                        Unit
                    }
                    // Permission denied
                    PackageManager.PERMISSION_DENIED -> logger.i("Fingerprint permission denied by user")
                }
            }
        }
    }

    //locks the app for biometric authentication if it is enabled for the logged in user
    fun launchBiometricAuth(activity: CommunitiesWebviewActivity) {
        logger.i("Checking for biometrics launch")
        // All three conditions must hold: a logged-in user, biometrics enabled, and an activity
        // that is not finishing. Any Throwable from lock is caught and logged, so a failure while
        // the activity is reconfiguring does not crash the app.
        if (userManager.user is User.LoggedIn && biometricUnlockEnabled && !activity.isFinishing) {
            logger.i("Launching biometric lock")
            try {
                lock(activity)
            } catch (e: Throwable) {
                logger.i("App is in process of reconfiguring")
            }
        }
    }

    /**
     * Returns the cached dialog if one exists, even one built with an earlier context. Its only
     * button opens the OS security settings so the user can set up a lock screen.
     */
    fun getEnrollmentDialog(context: Context): AlertDialog {
        val enrollmentLock = enrollmentDialogLock
        if (enrollmentLock == null) {
            AlertDialog.Builder(context, R.style.Community_Safe_AlertDialog).apply {
                setTitle(context.getString(com.obnerex.community.l10n.R.string.unlock_with_biometrics))
                setMessage(
                    context.getString(
                        com.obnerex.community.l10n.R.string.enroll_biometrics,
                        context.getString(R.string.app_name)
                    )
                )
                setPositiveButton(context.getString(com.obnerex.community.l10n.R.string.open_settings)) { _, _ ->
                    logger.i("Starting the OS security settings activity.")
                    ContextCompat.startActivity(
                        context,
                        Intent(Settings.ACTION_SECURITY_SETTINGS),
                        null
                    )
                }
                enrollmentDialogLock = create()
            }
        }
        return enrollmentDialogLock!!
    }

    /**
     * Errors from dismissing, for example when the dialog's window is already gone, are logged.
     * The field is cleared either way, so the next getEnrollmentDialog builds a new dialog.
     */
    fun clearEnrollmentDialog() {
        try {
            enrollmentDialogLock?.dismiss()
        } catch (t: Throwable) {
            logger.i("Non fatal error occurred while dismissing EnrollmentDialog", t)
        }
        enrollmentDialogLock = null
    }

    // entry point to start the biometrics flow
    fun checkBiometricLock(activity: CommunitiesWebviewActivity) {
        logger.i("Checking for biometrics")
        // Clearing first means a dialog from an earlier check never stays on screen; it is shown
        // again below only if enrollment is still needed.
        clearEnrollmentDialog()
        if (biometricUnlockEnabled) {
            when (lockType) {
                LockTypeState.Enrollment -> {
                    logger.i("biometrics enrollment is required")
                    //check if the device has neither biometrics nor a lock screen
                    if (!areBiometricsEnrolled() && !isDeviceSecure) {
                        //show the enrollment dialog
                        logger.i("Launching biometric enrollment")
                        getEnrollmentDialog(activity).show()
                    } else {
                        lockType = LockTypeState.None
                    }
                }
                LockTypeState.Validation -> {
                    logger.i("biometrics is required")
                    launchBiometricAuth(activity)
                }
                LockTypeState.None -> {
                }
            }
        } else {
            // Turning biometrics off also drops any pending lock state.
            lockType = LockTypeState.None
        }
    }

    /**
     * A failed refresh is logged and the check goes on with the settings already held, so the lock
     * decision still runs.
     */
    suspend fun validateBiometrics(activity: CommunitiesWebviewActivity) {
        try {
            userManager.refresh()
        } catch (e: Throwable) {
            logger.w("Error refreshing UserManager", e)
        }
        if (biometricUnlockEnabled) {
            //check if we need to lock the app or not
            biometricLifecycleObserver.lockIfTimeout(activity)
        }
    }

    /**
     * Sets Validation when the device is secure and Enrollment otherwise. The biometrics fragment
     * is added in both cases, and checkBiometricLock later tells the two states apart.
     */
    fun lock(activity: CommunitiesWebviewActivity) {
        //first check if enrollment is required
        val lockTypeState =
            if (isDeviceSecure) LockTypeState.Validation else LockTypeState.Enrollment
        lockType = lockTypeState
        activity.fragmentContainer.addBiometrics()
    }

    /**
     * The key is looked up in the admin preferences of the logged-in user's account; a guest
     * always gets null.
     */
    private fun getPref(key: String): String? {
        return when (val user = userManager.user) {
            is User.Guest -> null
            is User.LoggedIn -> {
                val bundle = sdkManager.adminSettingsManager
                    .getPrefs(UserAccount(user.bundle))
                CaselessMapSearch(bundle).search(key)
            }
        }
    }

    //check to see if the app HAS ALREADY been put into a locked state (not update that state)
    val isAppLocked: Boolean
        get() = lockType == LockTypeState.Validation

    /**
     * Storing the current time makes the next timeout count from this unlock.
     */
    fun unlock(activity: CommunitiesWebviewActivity) {
        logger.i("Biometric Lock unlocked")
        lockType = LockTypeState.None
        activity.fragmentContainer.removeBiometrics()
        biometricLifecycleObserver.setTime()
    }

    /**
     * The comparator treats two updates as equal when their users have the same class, so only
     * switches between guest and logged-in pass through. Locking happens only in the foreground
     * after the splash is dismissed. A logout sets the stored time to 0, so the first check after
     * logging back in finds the timeout elapsed and locks.
     */
    fun listenForSessionUpdates(activity: CommunitiesWebviewActivity) {
        GlobalServices.globalCollect(
            userManager.sessionUpdates.filterNotNull()
                .distinctUntilChanged { old, new ->
                    old.user::class.java == new.user::class.java
                }
                .onEach {
                    if (it.user is User.LoggedIn) {
                        if (!CommunitySDKManager.appInBackground
                            && activity.viewModel.experience.value == Experience.SplashDismissed
                        ) {
                            biometricLifecycleObserver.lockIfTimeout(
                                activity
                            )
                        }
                    } else {
                        //if we are logged out then reset the backgrounding timer
                        biometricLifecycleObserver.resetTimeout()
                    }
                }
        )
    }

    //handle the lifecycle of the Activity
    inner class BiometricLifecycleObserver : Application.ActivityLifecycleCallbacks {

        private val prefName = "biometrics_settings"
        private val prefKey = "timeBackgrounded"

        /**
         * Set instead of launching the lock when isIntegrationTest is true, so tests can check
         * that a lock would have happened.
         */
        var biometricAuthLaunched: Boolean = false

        /**
         * Skips the check while already in Validation or when the V2 flow is on; the Enrollment
         * state does not count as locked here.
         */
        fun lockIfTimeout(activity: CommunitiesWebviewActivity) {

            //make sure we are not locked to begin with and we need to be
            if (!isAppLocked && !ShowLoginActivityObserver.isBiometricsV2Enabled() && (validateTime(
                    activity
                ))
            ) {
                if (!isIntegrationTest) {
                    launchBiometricAuth(activity)
                } else if (isIntegrationTest) {
                    biometricAuthLaunched = true
                }
            }
        }

        //stores the time from which the timeout is measured
        fun setTime(time: Long = System.currentTimeMillis()) {
            logger.i("Biometrics: setting time to $time")
            // Uses the same preference file name as validateTime, so both read and write one
            // shared file.
            application.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(
                prefKey,
                time
            )
                .apply()
        }

        /**
         * Example: time stored at 10:00 with a 15-minute timeout; at 10:10 the difference is
         * 600000 ms, below 900000, so no lock. A stored time later than now also locks, and a
         * stored 0 always locks. Login status only picks the log message; the return value depends
         * on time alone.
         */
        private fun validateTime(activity: CommunitiesWebviewActivity): Boolean {
            val timeToCompare =
                activity.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(
                    prefKey,
                    0
                )
            //protect against system clock changing
            val clocked = System.currentTimeMillis() < timeToCompare
            val shouldLock =
                (System.currentTimeMillis() - timeToCompare >= biometricUnlockTimeout) || clocked
            val isLoggedIn = userManager.user is User.LoggedIn
            if (shouldLock && isLoggedIn) {
                logger.i("Biometrics: app should be locked")
            } else {
                logger.i("Biometrics: app should be unlocked")
            }
            return shouldLock
        }

        /**
         * Zero is earlier than any real clock time, so the next validateTime reports that the app
         * should lock.
         */
        fun resetTimeout() = setTime(0L)

        /**
         * When biometrics are on for a logged-in user, the stored time is left as it was, so the
         * timeout keeps counting from the last unlock.
         */
        override fun onActivityStopped(activity: Activity) {
            //reset the timer when biometrics are off or the user is a guest
            if (!biometricUnlockEnabled || userManager.user is User.Guest) {
                resetTimeout()
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // Other activity types are ignored, since locking needs the fragment container of the
            // webview activity.
            if (activity is CommunitiesWebviewActivity) {
                lockIfTimeout(activity)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        /**
         * Returns the observer to its starting test state: stored time 0 and no recorded launch.
         */
        fun integrationTestReset() {
            resetTimeout()
            biometricAuthLaunched = false
        }
    }

    companion object {
        /**
         * Compared against the request code in handlePermissionsResult.
         */
        const val REQUEST_FINGERPRINT_PERMISSION = 60

        /**
         * Both keys are looked up in the user's admin preferences through getPref.
         */
        const val ENABLE_BIOMETRICS_ATTR = "ENABLE_BIOMETRICS_UNLOCK"
        const val BIOMETRIC_TIMEOUT_ATTR = "REQUIRE_BIOMETRICS_AFTER"
    }
}
