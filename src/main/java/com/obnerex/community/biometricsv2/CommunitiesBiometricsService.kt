/*
 * Exposes two Nimbus plugin methods: one asks the user to prove device ownership through a
 * BiometricPrompt, and the other only reports whether biometric authentication (or device
 * credential, when fallback is on) can run. Both store the caller's callback in a shared field,
 * check service enablement, and then go through canAuthenticate. The ownership path may first show
 * an enrollment opt-in dialog. Every final outcome passes through respondSuccess or
 * respondFailure, which log, end the Nimbus task, invoke the stored callback and record a marker.
 * The prompt is built lazily around the single authenticationCallback and the activity's main
 * executor.
 */
package com.obnerex.community.biometricsv2

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.activity.CommunitiesLoginActivity
import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.model.AuthState
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.scopes.AppScope
import com.obnerex.community.sdk.getPref
import com.obnerex.community.service.UserManager
import com.obnerex.community.update.DialogData
import com.salesforce.nimbus.BindablePlugin
import com.salesforce.nimbus.PluginMethodBinding
import com.salesforce.nimbus.SerializablePluginMethodBinding
import com.salesforce.nimbus.platform.EnablementCheckResult
import com.salesforce.nimbus.platform.NimbusLogLevel
import com.salesforce.nimbus.platform.NimbusLogger
import com.salesforce.nimbus.platform.NimbusNativeService
import com.salesforce.nimbus.platform.log
import com.salesforce.nimbus.platform.nimbusTaskEnded
import com.salesforce.nimbus.platform.nimbusTaskStarted
import com.salesforce.nimbus.platform.serviceIsEnabled
import com.salesforce.nimbus.plugin.biometricsservice.BiometricsServiceFailure
import com.salesforce.nimbus.plugin.biometricsservice.BiometricsServiceInterface
import com.salesforce.nimbus.plugin.biometricsservice.BiometricsServiceOptions
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CommunitiesBiometricsService(
    private val activity: FragmentActivity,
    private val nimbusLogger: NimbusLogger? = null,
) : BiometricsServiceInterface, BindablePlugin, NimbusNativeService {

    override var enablementCheck:
            ((options: Map<String, Any>?, callback: (EnablementCheckResult) -> Unit) -> Unit)? =
        null
    override var permissionCheck: ((permission: Array<String>, reason: String?, callback: () -> Unit) -> Unit)? =
        null
    override var loggerDelegate: NimbusLogger? = nimbusLogger
    override val pluginId = "BiometricsService"
    override val pluginVersion = "1.0.0"
    /**
     * Only these two methods are bound, so checkUserIsDeviceOwner and isBiometricsReady are the
     * calls a Nimbus bridge can reach on this plugin.
     */
    override val boundMethods: List<PluginMethodBinding<Any>> =
        listOf(
            SerializablePluginMethodBinding(::checkUserIsDeviceOwner),
            SerializablePluginMethodBinding(::isBiometricsReady)
        )

    /**
     * Shared by both bound methods, and each call overwrites it. The prompt callbacks and the
     * enrollment dialog read it when they finish, so a later call replaces the receiver of a
     * result still pending from an earlier one.
     */
    private var callback: ((Boolean, BiometricsServiceFailure?) -> Unit)? = null
    internal val biometricsV2Repository = BiometricsV2Repository(getGlobalData(GlobalServices.application))
    /**
     * Lazy is needed because createBiometricPrompt passes authenticationCallback, which is
     * declared below. An eager initializer would run before that property is set and hand the
     * prompt a null callback.
     */
    private val biometricPrompt by lazy { createBiometricPrompt(activity) }
    internal val authenticationCallback: BiometricPrompt.AuthenticationCallback =
        object : BiometricPrompt.AuthenticationCallback() {
            // BiometricPrompt calls this when the prompt stops without success, including a
            // negative-button tap. Every error code is reported as unknownReason with the
            // platform's text, and failedAttemptCount is not reset here.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                val failure = BiometricsServiceFailure.unknownReason(errString.toString())
                respondFailure(
                    taskName = "CheckUserIsDeviceOwner",
                    failure = failure,
                    callback = callback,
                )
            }

            // BiometricPrompt reports a rejected finger or face here while the prompt stays open,
            // so this may fire several times before a final error or success; the callback is
            // answered by that final error or success.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // Only counts. shouldShowFailedDialog reads this value, and only a successful
                // authentication clears it.
                failedAttemptCount++
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                respondSuccess(
                    taskName = "CheckUserIsDeviceOwner",
                    message = "Verified device owner",
                    callback = callback,
                )
                // The callback is answered before a hosting login activity is finished, so the
                // caller gets the result even though the screen then closes.
                if (activity is CommunitiesLoginActivity) activity.finish()
                resetFailedAttemptCount()
            }
        }

    override val pluginName: String
        get() = "biometricsService"

    /**
     * Returns true only when biometrics v2 is enabled, the user is logged in and the stored
     * enrollment status is DENIED or NONE. Each status check takes the first value emitted by the
     * repository flow. For example, status ENABLED or a logged-out user yields false.
     */
    suspend fun shouldShowBiometricsV2EnrollmentDialog(): Boolean {
        return if (ShowLoginActivityObserver.isBiometricsV2Enabled() &&
            GlobalServices.userManager.authState == AuthState.IsLoggedIn
        ) {
            val status = biometricsV2Repository.biometricsV2EnrollmentStatus().first()
            if (status == GlobalData.BiometricsV2EnrollmentStatus.DENIED) {
                true
            } else {
                biometricsV2Repository.biometricsV2EnrollmentStatus().first() ==
                    GlobalData.BiometricsV2EnrollmentStatus.NONE
            }
        } else {
            false
        }
    }

    /**
     * Routes an ownership request either to the opt-in dialog or straight to the prompt, based on
     * shouldShowBiometricsV2EnrollmentDialog.
     */
    internal suspend fun authExperience(options: BiometricsServiceOptions?) {
        if (shouldShowBiometricsV2EnrollmentDialog()) {
            showOptInExperience(options)
        } else {
            showAuthExperience(options)
        }
    }

    /**
     * The dialog's answer arrives in a lambda, and the work is launched in AppScope because
     * persisting the status is a suspend call. Accepting goes straight to the prompt without
     * writing a status here.
     */
    internal suspend fun showOptInExperience(options: BiometricsServiceOptions?) {
        val biometricsV2DialogHandler =
            BiometricsV2DialogHandlerProvider.getInstance(activity, this)
        val enableMessage = activity.getString(
            com.obnerex.community.l10n.R.string.biometrics_v2_enrollment_description,
            activity.getString(com.obnerex.community.R.string.app_name)
        )
        val primaryButton =
            activity.getString(com.obnerex.community.l10n.R.string.biometrics_v2_enrollment_okay)
        val cancelButton =
            activity.getString(com.obnerex.community.l10n.R.string.biometrics_v2_enrollment_dont_allow)
        biometricsV2DialogHandler.showEnrollmentDialog(
            DialogData(
                "",
                enableMessage,
                primaryButton,
                cancelButton
            )
        ) { shouldEnable ->
            AppScope.launch {
                if (shouldEnable) {
                    showAuthExperience(options)
                } else {
                    // When the user declines, no prompt is shown and the pending callback is
                    // answered with a failure.
                    biometricsV2Repository.persistBiometricsV2Enrollment(GlobalData.BiometricsV2EnrollmentStatus.DENIED)
                    // Passes the shared callback field rather than a parameter, so whichever
                    // caller registered last receives this failure.
                    respondFailure(
                        taskName = "CheckUserIsDeviceOwner",
                        failure = BiometricsServiceFailure.unknownReason("User declined biometrics enrollment"),
                        callback = callback,
                    )
                }
            }
        }
    }

    internal fun showAuthExperience(options: BiometricsServiceOptions?) {
        // Read once so that the capability check, the allowed authenticators and the
        // negative-button decision all use the same fallback setting.
        val usePinCodeFallback = useFallback()
        val serviceCanAuthenticate = canAuthenticate(usePinCodeFallback)
        when (serviceCanAuthenticate) {
            is CanAuthenticateResult.Success -> {
                val biometricCanAuthenticate =
                    BiometricManager.from(activity).canAuthenticate(getAuthenticationType(usePinCodeFallback))
                // A caller-supplied title wins. Otherwise a second capability query picks the
                // biometric title on BIOMETRIC_SUCCESS and the passcode title for any other
                // result.
                val promptTitle = options?.permissionRequestTitle ?: when {
                    biometricCanAuthenticate == BiometricManager.BIOMETRIC_SUCCESS -> {
                        activity.getString(com.obnerex.community.l10n.R.string.confirm_biometrics_title)
                    }

                    else -> {
                        activity.getString(com.obnerex.community.l10n.R.string.confirm_passcode_title)
                    }
                }
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(promptTitle)
                    .setAllowedAuthenticators(getAuthenticationType(usePinCodeFallback))
                    .setConfirmationRequired(false)
                // BiometricPrompt requires negative button text when DEVICE_CREDENTIAL is not
                // allowed and rejects it at build time when it is allowed, so the button is added
                // only without fallback.
                if (!usePinCodeFallback) {
                    promptInfo.setNegativeButtonText(
                        activity.resources.getString(com.obnerex.community.l10n.R.string.dismissible_redirect_to_app_settings_cancel)
                    )
                }
                // The result does not come back from this call. It arrives later in
                // authenticationCallback, which answers the stored callback.
                authenticate(promptInfo.build())
            }

            is CanAuthenticateResult.Failure -> {
                respondFailure(
                    taskName = "CheckUserIsDeviceOwner",
                    failure = serviceCanAuthenticate.biometricsServiceFailure,
                    callback = callback,
                )
            }
        }
    }

    /**
     * Checks if the user is the device owner via biometrics
     * @param options from biometricsService
     * @param callback invoked with true if the biometrics was successful and user is the device owner, false otherwise
     */
    override fun checkUserIsDeviceOwner(
        options: BiometricsServiceOptions?,
        callback: (Boolean, BiometricsServiceFailure?) -> Unit,
    ) {
        // The press marker is recorded only when options are present; a null options call skips it
        // but is otherwise handled the same.
        options?.let {
            GlobalServices.markerScope.mark(GlobalMarker.BiometricLoginButtonPressed) {
                setAttributes(
                    "hasBiometricsEnabled" to ShowLoginActivityObserver.isBiometricsV2Enabled(),
                )
            }
        }
        // Stored before the enablement check so the prompt and dialog paths can answer it later.
        // The disabled path below uses the parameter directly.
        this.callback = callback
        nimbusTaskStarted("CheckUserIsDeviceOwner")
        val isEnabledCheck = serviceIsEnabled(
            mapOf("PluginTaskName" to "CheckUserIsDeviceOwner")
        )
        if (!isEnabledCheck.enabled) {
            respondFailure(
                "CheckUserIsDeviceOwner",
                BiometricsServiceFailure.serviceNotEnabled(
                    activity,
                    isEnabledCheck.error,
                ),
                callback,
            )
            return
        }

        // Returns at once; authExperience suspends on the enrollment status, and the callback is
        // answered from the dialog or prompt callbacks.
        AppScope.launch {
            authExperience(options)
        }
    }

    /**
     * Checks if biometrics is available and ready to use
     * @param callback invoked with true if biometrics is ready to use, false otherwise
     */
    override fun isBiometricsReady(
        options: BiometricsServiceOptions?,
        callback: (Boolean, BiometricsServiceFailure?) -> Unit,
    ) {
        nimbusTaskStarted("IsBiometricsReady")
        // Overwrites the same shared field used by checkUserIsDeviceOwner, even though this method
        // answers synchronously.
        this@CommunitiesBiometricsService.callback = callback
        val isEnabledCheck = serviceIsEnabled(
            mapOf(("PluginTaskName" to "IsBiometricsReady"))
        )
        if (!isEnabledCheck.enabled) {
            respondFailure(
                "IsBiometricsReady",
                BiometricsServiceFailure.serviceNotEnabled(
                    activity,
                    isEnabledCheck.error,
                ),
                callback,
            )
            return
        }
        // No prompt is shown: Success maps to true and any Failure maps to false with its failure
        // object.
        val serviceCanAuthenticate = canAuthenticate(pinCodeFallback = useFallback())
        when (serviceCanAuthenticate) {
            is CanAuthenticateResult.Success -> respondSuccess(
                taskName = "IsBiometricsReady",
                message = "Biometrics ready",
                callback = callback,
            )

            is CanAuthenticateResult.Failure -> respondFailure(
                taskName = "IsBiometricsReady",
                failure = serviceCanAuthenticate.biometricsServiceFailure,
                callback = callback,
            )
        }
    }

    // The fallback is on unless the preference is explicitly "false"
    internal fun useFallback(): Boolean {
        // Example traces: a missing preference becomes "" and gives true; "FALSE" lowercases to
        // "false" and gives false; "no" gives true.
        return getPref("ENABLE_BIOMETRIC_LOGIN_FALLBACK").orEmpty().lowercase(Locale.ROOT) != "false"
    }

    /**
     * Check if the current device is suitable for use with bio-metrics and if the user has already set up bio-metrics.
     */
    internal fun canAuthenticate(pinCodeFallback: Boolean): CanAuthenticateResult {
        // Queries the platform for the authenticator set chosen by pinCodeFallback. Only two codes
        // count as hardware problems, and every other non-success code, such as no enrolled
        // biometrics, becomes NotConfigured. Each failure also records an error marker before
        // returning.
        val biometricManager = BiometricManager.from(activity)
        val authenticateResult = biometricManager.canAuthenticate(getAuthenticationType(pinCodeFallback))
        return when (authenticateResult) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                CanAuthenticateResult.Success
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            -> {
                GlobalServices.markerScope.markError(GlobalMarker.BiometricAuthentication) {
                    setAttributes(
                        "isAccessGranted" to false,
                        "fallbacksEnabled" to useFallback(),
                        "ErrorReason" to "HardwareNotAvailable",
                    )
                }
                CanAuthenticateResult.Failure.HardwareError(
                    BiometricsServiceFailure.hardwareNotAvailable(activity)
                )
            }

            else -> {
                GlobalServices.markerScope.markError(GlobalMarker.BiometricAuthentication) {
                    setAttributes(
                        "isAccessGranted" to false,
                        "fallbacksEnabled" to useFallback(),
                        "ErrorReason" to "NotConfigured",
                    )
                }
                CanAuthenticateResult.Failure.NotConfigured(
                    BiometricsServiceFailure.notConfigured(activity)
                )
            }
        }
    }

    /**
     * Steps run in a fixed order: log, end the Nimbus task, invoke the callback with true, then
     * record the success marker. A null callback only skips the invocation.
     */
    private fun respondSuccess(
        taskName: String,
        message: String,
        callback: ((Boolean, BiometricsServiceFailure?) -> Unit)?
    ) {
        log(
            taskName = taskName,
            message = message,
            logLevel = NimbusLogLevel.INFO
        )
        nimbusTaskEnded(taskName, null, null)
        callback?.invoke(true, null)
        GlobalServices.markerScope.mark(GlobalMarker.BiometricAuthentication) {
            setAttributes(
                "isAccessGranted" to true,
                "fallbacksEnabled" to useFallback(),
            )
        }
    }

    private fun respondFailure(
        taskName: String,
        failure: BiometricsServiceFailure,
        callback: ((Boolean, BiometricsServiceFailure?) -> Unit)?
    ) {
        // Prefers the failure's localized message for the log, falling back to its plain message.
        // The marker below records the plain message as ErrorReason.
        log(
            taskName = taskName,
            message = failure.localizedMessage ?: failure.message,
            logLevel = NimbusLogLevel.ERROR
        )
        // The failure is passed as the task's error, and the callback then receives false together
        // with the same failure object.
        nimbusTaskEnded(taskName, null, failure)
        callback?.invoke(false, failure)
        GlobalServices.markerScope.markError(GlobalMarker.BiometricAuthentication) {
            setAttributes(
                "isAccessGranted" to false,
                "fallbacksEnabled" to useFallback(),
                "ErrorReason" to failure.message,
            )
        }
    }

    internal fun createBiometricPrompt(
        activity: FragmentActivity,
    ): BiometricPrompt {
        // The main executor makes the authentication callbacks run on the main thread, where
        // activity.finish and UI work are allowed.
        val executor = ContextCompat.getMainExecutor(activity)
        return BiometricPrompt(activity, executor, authenticationCallback)
    }

    internal fun authenticate(
        promptInfo: BiometricPrompt.PromptInfo
    ) {
        // Posted to the UI thread because the prompt must be shown from the main thread, while
        // showAuthExperience can be reached from a coroutine in AppScope. The first call here also
        // triggers the lazy prompt creation.
        activity.runOnUiThread {
            biometricPrompt.authenticate(promptInfo)
        }
    }

    internal fun cancelAuthentication() {
        // Reads biometricPrompt, so calling this before any authentication still creates the
        // prompt.
        biometricPrompt.cancelAuthentication()
    }

    /**
     * Example: fallback on gives BIOMETRIC_WEAK or DEVICE_CREDENTIAL, so a PIN, pattern or
     * password can pass; fallback off allows BIOMETRIC_WEAK alone.
     */
    private fun getAuthenticationType(pinCodeFallback: Boolean) =
        if (pinCodeFallback) {
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        } else {
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        }

    companion object {
        /**
         * Returns null unless biometrics v2 is enabled and the user manager reports a logged-in
         * state. The defaults read the same global sources used by
         * shouldShowBiometricsV2EnrollmentDialog, and the parameters let callers supply their own
         * values.
         */
        fun getInstance(
            activity: FragmentActivity,
            isBiometricsV2Enabled: Boolean = ShowLoginActivityObserver.isBiometricsV2Enabled(),
            nimbusLogger: NimbusLogger? = null,
            userManager: UserManager = GlobalServices.userManager
        ): CommunitiesBiometricsService? {
            return if (isBiometricsV2Enabled && userManager.authState == AuthState.IsLoggedIn) {
                CommunitiesBiometricsService(
                    activity = activity,
                    nimbusLogger = nimbusLogger
                )
            } else null
        }
    }

    /**
     * Declared last but set to zero at construction. It only changes inside the prompt callbacks
     * and resetFailedAttemptCount.
     */
    private var failedAttemptCount = 0

    internal fun resetFailedAttemptCount() {
        failedAttemptCount = 0
    }

    /**
     * Becomes true only from the fourth rejected attempt onward. For example, 3 failures give
     * false and 4 give true, until a success resets the count.
     */
    internal fun shouldShowFailedDialog() = failedAttemptCount > 3
}
