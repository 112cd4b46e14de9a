/*
 * Checks whether the device user can pass biometric or device-credential authentication, and
 * exposes this to a Nimbus bridge as two bound methods. Both methods start a Nimbus task, check
 * service enablement, then ask BiometricManager whether the chosen authenticators are usable; any
 * failure ends the task through respondFailure. checkUserIsDeviceOwner also stores an
 * AuthenticationCallback in a shared field, then launches LauncherActivity, where a
 * BiometricPrompt is built from that field. The field must therefore be set before
 * createBiometricPrompt runs. Lifecycle callbacks keep the most recently resumed activity as the
 * launch context, and both response helpers log, end the task, dismiss LauncherActivity and then
 * invoke the caller's callback.
 */
package com.salesforce.nimbus.plugin.biometricsservice

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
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
import java.lang.ref.WeakReference

/**
 * Registers itself for activity lifecycle callbacks only when the application context is an
 * Application; otherwise weakContext keeps the constructor context.
 */
class BiometricsService constructor(
    context: Context,
    loggerDelegate: NimbusLogger?,
) : BindablePlugin,
    NimbusNativeService,
    BiometricsServiceInterface,
    Application.ActivityLifecycleCallbacks {
    override var enablementCheck: ((enablementContext: Map<String, Any>?, callback: (result: EnablementCheckResult) -> Unit) -> Unit)? =
        null
    override var permissionCheck: ((permissions: Array<String>, permissionMessage: String?, callback: () -> Unit) -> Unit)? =
        null
    override var loggerDelegate: NimbusLogger? = loggerDelegate
    override val pluginName: String = "biometricsService"

    /**
     * The list is built lazily, so the method references are wrapped once, on first access.
     */
    override val boundMethods: List<PluginMethodBinding<Any>> by lazy {
        listOf(
            SerializablePluginMethodBinding(::checkUserIsDeviceOwner),
            SerializablePluginMethodBinding(::isBiometricsReady),
        )
    }
    override val pluginId: String = "BiometricsService"
    override val pluginVersion: String = "1.1.1"

    /**
     * Held weakly so a stored activity can still be collected; when it has been cleared, the
     * launch falls back to appContext.
     */
    private var weakContext = WeakReference(context)
    private val appContext = context.applicationContext
    /**
     * Each checkUserIsDeviceOwner call overwrites this field, so a prompt built later answers the
     * most recent caller. createBiometricPrompt throws if it is still null.
     */
    internal var authenticationCallback: BiometricPrompt.AuthenticationCallback? = null

    init {
        (appContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    protected fun finalize() {
        (appContext as? Application)?.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * Only reports capability and never shows a prompt. On success it still calls
     * LauncherActivity.dismiss through respondSuccess.
     */
    override fun isBiometricsReady(options: BiometricsServiceOptions?, callback: (Boolean, BiometricsServiceFailure?) -> Unit) {
        nimbusTaskStarted(IS_BIOMETRICS_READY_TASK_NAME)

        // The task name is passed to the enablement check under the key "PluginTaskName".
        val result = this.serviceIsEnabled(mapOf("PluginTaskName" to IS_BIOMETRICS_READY_TASK_NAME))

        if (!result.enabled) {
            val failure = BiometricsServiceFailure.serviceNotEnabled(appContext, result.error)
            respondFailure(IS_BIOMETRICS_READY_TASK_NAME, failure, callback)
            return
        }

        // For example, options listing PIN_CODE give true, so canAuthenticate tests BIOMETRIC_WEAK
        // or DEVICE_CREDENTIAL. A device with only a screen lock then counts as ready.
        val pinCodeFallback = usePinCodeFallback(options)
        val failure = canAuthenticate(pinCodeFallback)

        if (failure != null) {
            respondFailure(IS_BIOMETRICS_READY_TASK_NAME, failure, callback)
        } else {
            respondSuccess(IS_BIOMETRICS_READY_TASK_NAME, "Biometrics ready", callback)
        }
    }

    /**
     * On the success path the caller's callback is not invoked here. It runs later from the
     * AuthenticationCallback, once the prompt succeeds or errors.
     */
    override fun checkUserIsDeviceOwner(
        options: BiometricsServiceOptions?,
        callback: (Boolean, BiometricsServiceFailure?) -> Unit
    ) {
        nimbusTaskStarted(CHECK_USER_IS_DEVICE_OWNER_TASK_NAME)

        // Same enablement gate as isBiometricsReady. A disabled service answers before any
        // activity is launched.
        val result = this.serviceIsEnabled(mapOf("PluginTaskName" to CHECK_USER_IS_DEVICE_OWNER_TASK_NAME))

        if (!result.enabled) {
            val failure = BiometricsServiceFailure.serviceNotEnabled(appContext, result.error)
            respondFailure(CHECK_USER_IS_DEVICE_OWNER_TASK_NAME, failure, callback)
            return
        }

        val usePinCodeFallback = usePinCodeFallback(options)
        val failure = canAuthenticate(usePinCodeFallback)

        // Returning here means no prompt is shown and authenticationCallback keeps its previous
        // value.
        if (failure != null) {
            respondFailure(CHECK_USER_IS_DEVICE_OWNER_TASK_NAME, failure, callback)
            return
        }

        // create an authentication callback that we'll use to respond via the nimbus callback
        authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            // Every error code, including user cancellation and the negative button, is mapped to
            // unknownReason with the system-supplied text. The code itself is dropped.
            override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
                super.onAuthenticationError(errorCode, errorString)
                val failure = BiometricsServiceFailure.unknownReason(errorString.toString())
                respondFailure(CHECK_USER_IS_DEVICE_OWNER_TASK_NAME, failure, callback)
            }

            // This runs on each rejected attempt while the prompt stays open for another try; the
            // request is answered only by success or by an error such as lockout.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }

            // Success reports only a boolean to the caller. The AuthenticationResult is not passed
            // on.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                respondSuccess(CHECK_USER_IS_DEVICE_OWNER_TASK_NAME, "Verified device owner", callback)
            }
        }

        // launch the activity that will prompt the user for authentication
        val context = weakContext.get() ?: appContext
        // The lambda receives an AppCompatActivity, which BiometricPrompt needs as its host.
        LauncherActivity.launch(context) { activity ->
            val biometricPrompt = createBiometricPrompt(activity)
            val title = options?.permissionRequestTitle ?: activity.resources.getString(R.string.nimbus_biometrics_service_default_biometrics_required_title)
            val body = options?.permissionRequestBody ?: activity.resources.getString(R.string.nimbus_biometrics_service_default_biometrics_required_reason)
            val authenticationType = getAuthenticationType(usePinCodeFallback)
            val builder = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(body)
                .setAllowedAuthenticators(authenticationType)
            // BiometricPrompt rejects a negative button when DEVICE_CREDENTIAL is allowed and
            // requires one when it is not. The button is therefore added only without PIN
            // fallback.
            if (!usePinCodeFallback) {
                builder.setNegativeButtonText(activity.resources.getString(R.string.nimbus_biometrics_service_cancel))
            }
            val promptInfo = builder
                .build()
            biometricPrompt.authenticate(promptInfo)
        }
    }

    /**
     * The order is log, end the task, dismiss the launcher, then call back, so the caller sees the
     * result after the task is closed.
     */
    private fun respondSuccess(
        taskName: String,
        message: String,
        callback: (Boolean, BiometricsServiceFailure?) -> Unit
    ) {
        this.log(taskName, message, NimbusLogLevel.INFO)
        nimbusTaskEnded(taskName)
        LauncherActivity.dismiss()
        callback(true, null)
    }

    private fun respondFailure(
        taskName: String,
        failure: BiometricsServiceFailure,
        callback: (Boolean, BiometricsServiceFailure?) -> Unit
    ) {
        // Falls back to the plain message when no localized message is available.
        this.log(taskName, message = failure.localizedMessage ?: failure.message, logLevel = NimbusLogLevel.ERROR)
        nimbusTaskEnded(taskName, failure = failure)
        LauncherActivity.dismiss()
        callback(false, failure)
    }

    companion object {
        const val IS_BIOMETRICS_READY_TASK_NAME = "IsBiometricsReady"
        const val CHECK_USER_IS_DEVICE_OWNER_TASK_NAME = "CheckUserIsDeviceOwner"
    }

    /**
     * Policies are compared by enum name rather than by identity.
     */
    private fun usePinCodeFallback(options: BiometricsServiceOptions?): Boolean {
        options?.additionalSupportedPolicies?.run {
            for (policy in this) {
                // PIN fallback is on when PIN_CODE appears anywhere in the list. An empty or null
                // list yields false.
                if (policy.name == BiometricsServicePolicy.PIN_CODE.name) return true
            }
        }

        return false
    }

    /**
     * Both branches include BIOMETRIC_WEAK, so PIN fallback only widens the accepted
     * authenticators.
     */
    private fun getAuthenticationType(pinCodeFallback: Boolean): Int =
        if (pinCodeFallback) {
            BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        } else {
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        }

    /**
     * Maps the BiometricManager status to a failure; null means the requested authenticators are
     * usable.
     */
    private fun canAuthenticate(pinCodeFallback: Boolean): BiometricsServiceFailure? =
        when (BiometricManager.from(appContext).canAuthenticate(getAuthenticationType(pinCodeFallback))) {
            BiometricManager.BIOMETRIC_SUCCESS -> null
            // Hardware that is temporarily unavailable and hardware that is absent produce the
            // same failure.
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                BiometricsServiceFailure.hardwareNotAvailable(appContext)
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                BiometricsServiceFailure.hardwareNotAvailable(appContext)
            }
            else -> {
                // === Other BiometricLib errors ===
                // BiometricLib.BIOMETRIC_ERROR_NONE_ENROLLED
                // BiometricLib.BIOMETRIC_ERROR_UNSUPPORTED
                // BiometricLib.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
                // BiometricLib.BIOMETRIC_ERROR_VENDOR
                // BiometricLib.BIOMETRIC_STATUS_UNKNOWN

                // These could all be used to logor return a more specific error message.
                // However, for the moment they will be caught be `else` and handled
                // as `BiometricsServiceFailure.notConfigured()`.
                BiometricsServiceFailure.notConfigured(appContext)
            }
        }

    /**
     * Uses the activity's main executor, so the callback methods run on the main thread.
     */
    internal fun createBiometricPrompt(activity: AppCompatActivity) =
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), authenticationCallback!!)

    /**
     * The remaining lifecycle methods are required by the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    /**
     * Each resume replaces the stored context, so the newest foreground activity is used for the
     * next launch.
     */
    override fun onActivityResumed(activity: Activity) {
        weakContext = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
