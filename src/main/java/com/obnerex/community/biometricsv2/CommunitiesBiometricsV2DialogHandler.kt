/*
 * Shows biometric alert dialogs and wires their buttons to an optional biometrics service:
 * enrollment, opening system security settings, and retrying after a failed check. Accepting
 * enrollment saves the status, then asks the service whether authentication is possible and either
 * starts a device-owner check or chains to the settings dialog. The failure dialog cancels any
 * running prompt, offers a retry that reopens the dialog on failure, and may offer a passcode
 * prompt. With no service the dialogs still show and dismiss, but nothing is saved or
 * authenticated.
 */
package com.obnerex.community.biometricsv2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.data.Logger
import com.obnerex.community.l10n.R
import com.obnerex.community.proto.GlobalData
import com.obnerex.community.update.AlertDialogHandler
import com.obnerex.community.update.AlertDialogHandlerImpl
import com.obnerex.community.update.DialogData

import kotlinx.coroutines.runBlocking

class CommunitiesBiometricsV2DialogHandler(
  private val context: Context,
  private val communitiesBiometricsService: CommunitiesBiometricsService? = null,
  private val alertDialogHandler: AlertDialogHandler = AlertDialogHandlerImpl(),
  private val logger: Logger = GlobalServices.logger
): BiometricsV2DialogHandler {

  override fun showEnrollmentDialog(dialogData: DialogData, callback: (Boolean) -> Unit) {
    alertDialogHandler.show(
      context,
      dialogData,
      { dialog, _ ->
        runBlocking {
          // runBlocking holds the click handler's thread until the write finishes; result is null
          // when the service or its repository is absent.
          val result = communitiesBiometricsService?.biometricsV2Repository?.persistBiometricsV2Enrollment(
            GlobalData.BiometricsV2EnrollmentStatus.ACCEPTED
          )
          logger.e("set biometric status Accepted: $result")
          // Reports acceptance before the capability check, so the caller gets true whatever that
          // check finds.
          callback.invoke(true)
        }
          // A null result, from a missing service, falls through to the empty branch below.
          when (communitiesBiometricsService?.canAuthenticate(communitiesBiometricsService.useFallback())) {
            is CanAuthenticateResult.Success -> {
              communitiesBiometricsService?.checkUserIsDeviceOwner(
                options = null,
                callback = { success, _ ->
                  if (!success) {
                    // Only a failed owner check cancels the prompt; success needs no further
                    // action here.
                    communitiesBiometricsService.cancelAuthentication()
                  }
                }
              )
            }
            is CanAuthenticateResult.Failure.NotConfigured -> {
              // No enrolled biometrics leads to a second dialog that can open security settings.
              showEnableBiometricsInSettingsDialog(
                DialogData(
                  title = context.getString(R.string.biometrics_v2_open_settings_title),
                  message = context.getString(R.string.biometrics_v2_open_settings_description),
                  positiveButtonText = context.getString(R.string.biometrics_v2_open_settings_go_to_settings),
                  negativeButtonText = context.getString(R.string.biometrics_v2_cancel)
                )
              )
            }
            is CanAuthenticateResult.Failure.HardwareError,
            null -> {}
          }

        // Dismissed only after the blocking save and the check have started.
        dialog.dismiss()
      },
      { dialog, _ ->
        runBlocking {
          val result = communitiesBiometricsService?.biometricsV2Repository?.persistBiometricsV2Enrollment(
            GlobalData.BiometricsV2EnrollmentStatus.DENIED
          )
          logger.e("set biometric status Denied: $result")
          // Denial reports false; no capability check or prompt follows.
          callback.invoke(false)
        }
        dialog.dismiss()
      }
    )
  }

  override fun showEnableBiometricsInSettingsDialog(dialogData: DialogData) {
    alertDialogHandler.show(
      context,
      dialogData,
      { dialog, _ ->
        try {
          // Launch failures are caught and logged so the dialog below is still dismissed.
          ContextCompat.startActivity(context, Intent(Settings.ACTION_SECURITY_SETTINGS), null)
        } catch (e: Throwable) {
          logger.e("Exception when launching settings: $e")
        }
        dialog.dismiss()
      },
      { dialog, _ ->
        dialog.dismiss()
      }
    )
  }

  override fun showBiometricsFailedDialog(dialogData: DialogData) {
    // Cancel any existing prompt, fallback passcode or not
    communitiesBiometricsService?.cancelAuthentication()

    alertDialogHandler.show(
      context,
      dialogData,
      { dialog, _ ->
        communitiesBiometricsService?.checkUserIsDeviceOwner(
          options = null,
          callback = { success, _ ->
            if (!success) {
              // Each failed retry opens a fresh failure dialog with fixed strings, dropping the
              // caller's dialogData, so retries can repeat until success or cancel.
              showBiometricsFailedDialog(
                DialogData(
                  title = context.getString(R.string.biometrics_v2_failed_auth_title),
                  message = context.getString(R.string.biometrics_v2_failed_auth_description),
                  positiveButtonText = context.getString(R.string.biometrics_v2_failed_auth_try_again),
                  negativeButtonText = context.getString(R.string.biometrics_v2_cancel),
                  neutralButtonText = if (communitiesBiometricsService.useFallback()) {
                    // The passcode button appears only when the service allows fallback; null
                    // leaves the neutral button out.
                    context.getString(R.string.biometrics_v2_failed_auth_use_passcode)
                  } else { null }
                )
              )
            }
          }
        )
        dialog.dismiss()
      },
      { dialog, _ ->
        dialog.dismiss()
      },
      { dialog, _ ->
        val allowedAuthenticators = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          // From API 30 the prompt may ask for the device credential alone.
          DEVICE_CREDENTIAL
        } else {
          // Below API 30 BiometricPrompt does not accept DEVICE_CREDENTIAL by itself, so
          // biometrics are allowed with it.
          BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
          .setTitle(context.getString(R.string.confirm_passcode_title))
          .setDescription(context.getString(R.string.use_passcode))
          .setAllowedAuthenticators(allowedAuthenticators)
          .setConfirmationRequired(false)
          .build()
        // The prompt's outcome is not handled here; the dialog is dismissed at once.
        communitiesBiometricsService?.authenticate(promptInfo)
        dialog.dismiss()
      }
    )
  }
}
