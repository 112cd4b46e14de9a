package com.obnerex.community.biometricsv2

import com.obnerex.community.update.DialogData

/**
 * Implementations decide what is actually shown; the provider may return a no-op version.
 */
internal interface BiometricsV2DialogHandler {
    /**
     * Shows a dialog informing the user they must enable biometrics in the system settings.
     */
    fun showEnableBiometricsInSettingsDialog(dialogData: DialogData)

    /**
     * Shows a dialog informing the user that biometrics failed and they should try again.
     */
    fun showBiometricsFailedDialog(dialogData: DialogData)

    /**
     * Shows a dialog asking the user if they want to enroll in Biometrics V2.
     */
    fun showEnrollmentDialog(dialogData: DialogData, callback: (enroll: Boolean) -> Unit)
}
