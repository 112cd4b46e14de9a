/*
 * Shows a lock screen over the app and drives an androidx BiometricPrompt to unlock it, with
 * device credential fallbacks. Results from the prompt callback change which buttons the bar shows
 * and its orientation, count attempts in a field shared by the failure and error paths, and send
 * markers on the fragment's MainScope. The host calls showBiometrics and hideBiometrics, and both
 * reset the UI first. onCreateView must run before either, because it creates the lateinit prompt.
 * Every unlock path ends in unlock(), which acts only when the host is a
 * CommunitiesWebviewActivity.
 */
package com.obnerex.community.biometrics

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.obnerex.community.activity.CommunitiesWebviewActivity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.databinding.BiometricLockBinding
import com.obnerex.community.l10n.R
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.marker.setAttributes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BiometricLockFragment :
    Fragment(),
    CoroutineScope by MainScope(),
    MarkerScope<GlobalMarker> by GlobalServices.markerScope
{
    private val binding: BiometricLockBinding by lazy { BiometricLockBinding.inflate(layoutInflater) }
    // The getter builds a new callback object on each read; only onCreateView reads it, so the
    // prompt keeps that one instance. The callback reads and writes the fragment's attempts,
    // lastAuthenticationError and preventAuthOnRestart fields.
    internal val authenticationCallback: BiometricPrompt.AuthenticationCallback get() = object :
        BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // Clearing the stored error means a later passcode tap uses the prompt fallback rather
            // than the legacy keyguard path.
            lastAuthenticationError = 0
            attempts = 0
            unlock()
            // mark is called from a coroutine on the fragment's MainScope, so the unlock itself
            // never waits on it.
            launch {
                mark(GlobalMarker.Biometric, {
                    setAttributes("isAccessGranted" to true,
                        "biometryType" to convertBiometricType(result.authenticationType))
                })
            }
        }

        // Called when a biometric is read but not recognised, so this adds fallback buttons
        // without hiding the prompt.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            lastAuthenticationError = 0

            binding.biometricLogoutButton.visibility = View.VISIBLE
            binding.biometricPasscodeButton.visibility = View.VISIBLE

            // Failures and errors share this counter. For example, three failures followed by one
            // error reach 4 in the error path.
            attempts++

            if (attempts >= 4) {
                binding.biometricButtonBar.orientation = LinearLayout.VERTICAL
                binding.biometricLogoutButton.visibility = View.VISIBLE
                binding.biometricBrowserButton.visibility = View.VISIBLE
                binding.biometricPasscodeButton.visibility = View.VISIBLE

                // attempts only goes back to zero through success or resetUIState, so every
                // failure from the fourth onward sends another denied marker.
                launch {
                    mark(GlobalMarker.Biometric, {
                        setAttributes("isAccessGranted" to false)
                    })
                }
            }
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)

            GlobalServices.logger.i("Biometric authentication error: $errString")
            lastAuthenticationError = errorCode
            // This stays true until showBiometrics clears it again.
            preventAuthOnRestart = true

            // The retry button is shown for every error, and some branches below hide it again.
            binding.biometricStatus.text = errString
            binding.biometricRetryButton.visibility = View.VISIBLE

            // The reason is reported only when attempts reaches 4. Codes not matched below are
            // reported as "unknown".
            var errorReason = "unknown"

            when (errorCode) {
                // Both hardware codes are reported as "ERROR_HW_UNAVAILABLE". Retry is hidden
                // because the prompt cannot succeed. Only ERROR_HW_NOT_PRESENT routes a passcode
                // tap to the legacy keyguard flow.
                BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                    errorReason = "ERROR_HW_UNAVAILABLE"
                    binding.biometricButtonBar.orientation = LinearLayout.VERTICAL
                    binding.biometricRetryButton.visibility = View.GONE
                    binding.biometricSettingsButton.visibility = View.GONE
                    binding.biometricPasscodeButton.visibility = View.VISIBLE
                    binding.biometricBrowserButton.visibility = View.VISIBLE
                    binding.biometricLogoutButton.visibility = View.VISIBLE
                }
                // A user cancel is reported under the same lockout reason, and the retry button
                // set above stays visible.
                BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_USER_CANCELED -> {
                    errorReason = "ERROR_LOCKOUT"
                    binding.biometricButtonBar.orientation = LinearLayout.VERTICAL
                    binding.biometricLogoutButton.visibility = View.VISIBLE
                    binding.biometricBrowserButton.visibility = View.VISIBLE
                    binding.biometricPasscodeButton.visibility = View.VISIBLE
                }
                // The passcode button is hidden and settings is offered so a device lock can be
                // set. The bar keeps its current orientation.
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                    errorReason = "ERROR_NO_DEVICE_CREDENTIAL"
                    binding.biometricRetryButton.visibility = View.GONE
                    binding.biometricSettingsButton.visibility = View.VISIBLE
                    binding.biometricPasscodeButton.visibility = View.GONE
                    binding.biometricBrowserButton.visibility = View.VISIBLE
                    binding.biometricLogoutButton.visibility = View.VISIBLE
                }
                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                    errorReason = "ERROR_NO_BIOMETRICS"
                    binding.biometricButtonBar.orientation = LinearLayout.VERTICAL
                    binding.biometricRetryButton.visibility = View.GONE
                    binding.biometricSettingsButton.visibility = View.VISIBLE
                    binding.biometricPasscodeButton.visibility = View.VISIBLE
                    binding.biometricBrowserButton.visibility = View.VISIBLE
                    binding.biometricLogoutButton.visibility = View.VISIBLE
                }
                else -> {
                    // Other codes keep the retry button shown above and add logout and passcode.
                    binding.biometricLogoutButton.visibility = View.VISIBLE
                    binding.biometricPasscodeButton.visibility = View.VISIBLE
                }
            }

            // For example, after two failures an error raises attempts to 3, and the next failure
            // or error reaches the threshold.
            attempts++

            if (attempts >= 4) {
                binding.biometricButtonBar.orientation = LinearLayout.VERTICAL
                binding.biometricLogoutButton.visibility = View.VISIBLE
                binding.biometricBrowserButton.visibility = View.VISIBLE
                binding.biometricPasscodeButton.visibility = View.VISIBLE
                // Unlike the failure path, the threshold here also shows the settings button.
                binding.biometricSettingsButton.visibility = View.VISIBLE

                launch {
                    mark(GlobalMarker.Biometric, {
                        setAttributes("isAccessGranted" to false, "errorReason" to errorReason)
                    })
                }
            }
        }
    }

    // Reset to zero by resetUIState and by a successful authentication.
    internal var attempts = 0
    internal var preventAuthOnRestart = false
    // Assigned in onCreateView; calling hideBiometrics before that throws
    // UninitializedPropertyAccessException.
    lateinit var biometricPrompt: BiometricPrompt
    // The main prompt accepts a weak biometric or the device PIN, pattern or password, so it needs
    // no negative button.
    private val allowedAuthenticators =
        BiometricManager.Authenticators.BIOMETRIC_WEAK or
        BiometricManager.Authenticators.DEVICE_CREDENTIAL
    // Zero means no error is stored. Only useFallback reads it.
    private var lastAuthenticationError: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root comes from the lazily inflated binding, so the inflater passed in is not used.
        val layout = binding.root
        // The prompt is tied to this fragment, so the library follows the fragment's lifecycle.
        biometricPrompt = BiometricPrompt(this, authenticationCallback)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val retry = view.findViewById<Button>(com.obnerex.community.R.id.biometricRetryButton)
        retry?.setOnClickListener { showBiometricDialog() }

        val passcode = view.findViewById<Button>(com.obnerex.community.R.id.biometricPasscodeButton)
        passcode?.setOnClickListener { useFallback() }

        val settings = view.findViewById<Button>(com.obnerex.community.R.id.biometricSettingsButton)
        settings?.setOnClickListener {
            GlobalServices.logger.i("Starting the OS security settings activity.")
            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }

        val logout = view.findViewById<Button>(com.obnerex.community.R.id.biometricLogoutButton)
        logout?.setOnClickListener {
            // After logout the lock is dismissed, so the user is not left on this screen.
            GlobalServices.sdkManager.logout(requireActivity())
            unlock()
        }

        val browser = view.findViewById<Button>(com.obnerex.community.R.id.biometricBrowserButton)
        browser?.setOnClickListener {
            launch { requireActivity().openCommunityInBrowser() }
        }
    }

    // Resetting first removes any error layout left from an earlier session before the prompt
    // opens again.
    fun showBiometrics() {
        resetUIState()
        this.view?.visibility = View.VISIBLE
        showBiometricDialog()
        preventAuthOnRestart = false
    }

    fun hideBiometrics() {
        // Cancelling dismisses any system prompt that is still open before the view is hidden.
        biometricPrompt.cancelAuthentication()

        val biometrics = GlobalServices.biometrics
        if (biometrics?.isEnrollmentDialogShown == true) {
            GlobalServices.biometrics?.clearEnrollmentDialog()
        }

        resetUIState()
        this.view?.visibility = View.GONE
    }

    private fun resetUIState() {

        // buttons start in horizontal alignment
        binding.biometricButtonBar.orientation = LinearLayout.HORIZONTAL

        // default hidden
        binding.biometricRetryButton.visibility = View.GONE
        binding.biometricPasscodeButton.visibility = View.GONE
        binding.biometricSettingsButton.visibility = View.GONE
        binding.biometricLogoutButton.visibility = View.GONE
        binding.biometricBrowserButton.visibility = View.GONE

        binding.biometricStatus.text = " "
        attempts = 0

        updateTitleText()
    }

    private fun updateTitleText() {
        // For example, a device with only a PIN gets the passcode wording, because canAuthenticate
        // with biometric authenticators fails there.
        val biometricsManager = BiometricManager.from(requireContext())
        binding.biometricDescription.text = getString(
            if (biometricsManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                    or BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS)
                    R.string.unlock_with_biometrics
            else
                R.string.unlock_with_passcode)
    }

    private fun authenticationFallback() {

        // On API 30 and above the prompt asks for the credential alone. Below that, androidx does
        // not accept DEVICE_CREDENTIAL on its own, so weak biometrics are added.
        val authenticators: Int = if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
            BiometricManager.Authenticators.DEVICE_CREDENTIAL
        } else {
            BiometricManager.Authenticators.DEVICE_CREDENTIAL or BiometricManager.Authenticators.BIOMETRIC_WEAK
        }

        // If building the prompt throws, the error is logged and the fallback stops without
        // showing anything.
        val promptInfo = try {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.confirm_passcode_title))
                .setDescription(getString(R.string.use_passcode))
                .setAllowedAuthenticators(authenticators)
                .build()
        } catch (t: Throwable) {
            GlobalServices.logger.e("Failed to build BiometricPrompt for pass code authentication. ", t)
            return
        }
        val biometricsManager = BiometricManager.from(requireActivity())
        // Availability is checked with the same authenticators as the prompt. With nothing
        // enrolled, the enrollment dialog opens unless it is already showing.
        when (val errorCode = biometricsManager.canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_SUCCESS -> biometricPrompt.authenticate(promptInfo)
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                val dialog = GlobalServices.biometrics
                if (dialog?.isEnrollmentDialogShown != true) {
                    dialog?.getEnrollmentDialog(requireActivity())?.show()
                }
            }
            else -> GlobalServices.logger.e("Unable to authenticate device pass code. ErrorCode: $errorCode")
        }
    }

    // Used only after ERROR_HW_NOT_PRESENT; it asks the KeyguardManager to confirm the device
    // credential through a separate activity.
    private fun authenticationFallbackLegacy() {
        launch { mark(GlobalMarker.BiometricsUsedLegacyFallback) }
        val mgr = requireActivity().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // With no secure lock set, the intent can be null, and any failure to start it lands in
        // the catch below.
        val intent = mgr.createConfirmDeviceCredentialIntent(null, null)
        try {
            // Started from the activity, so its result reaches the activity's request code 70,
            // which hands the result code to handleDeviceCredentialsRequest.
            requireActivity().startActivityForResult(intent, 70)
        } catch (e: Exception) {
            val dialog = GlobalServices.biometrics
            if (dialog != null && !dialog.isEnrollmentDialogShown) {
                dialog.getEnrollmentDialog(requireActivity())?.show()
            }
        }
    }

    private fun useFallback() {
        // For example, ERROR_HW_UNAVAILABLE (not NOT_PRESENT) still goes through the
        // BiometricPrompt fallback.
        if (lastAuthenticationError == BiometricPrompt.ERROR_HW_NOT_PRESENT) {
            authenticationFallbackLegacy()
        } else {
            authenticationFallback()
        }
    }

    private fun showBiometricDialog() {
        val biometricsManager = BiometricManager.from(requireActivity())
        // Same capability check as updateTitleText, so the title matches the description.
        val titleId = if (biometricsManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                or BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS)
            R.string.confirm_biometrics_title
        else
            R.string.confirm_passcode_title

        // Turning off confirmation lets a passive biometric finish without an extra tap.
        val promptInfo = try {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(titleId))
                .setAllowedAuthenticators(allowedAuthenticators)
                .setConfirmationRequired(false)
                .build()
        } catch (t: Throwable) {
            GlobalServices.logger.e("Failed to build BiometricPrompt for biometric authentication. ", t)
            return
        }
        biometricPrompt.authenticate(promptInfo)
    }

    // The activity calls this with the result of the legacy credential screen. Any result other
    // than RESULT_OK leaves the lock in place.
    fun handleDeviceCredentialsRequest(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            unlock()
        } else {
            GlobalServices.logger.i("Failed to unlock app. Code:$resultCode")
        }
    }

    private fun unlock() {
        GlobalServices.logger.i("Unlocking biometrics")
        val activity = requireActivity()
        // With any other host activity, this only logs.
        if (activity is CommunitiesWebviewActivity) {
            GlobalServices.biometrics?.unlock(activity)
        }
    }

    // Maps the result's authenticationType: 1 gives "credential", 2 gives "biometric", and any
    // other value gives "unknown".
    fun convertBiometricType(fromInt: Int): String {
        return if (fromInt == 1) {
            "credential"
        } else if (fromInt == 2) {
            "biometric"
        } else {
            "unknown"
        }
    }
}
