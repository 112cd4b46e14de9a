/*
 * Implements BiometricsV2DialogHandler with methods that show nothing; the enrollment callback is
 * never invoked, so no choice is ever reported.
 */
package com.obnerex.community.biometricsv2

import com.obnerex.community.update.DialogData

internal class NoOpBiometricsV2DialogHandler : BiometricsV2DialogHandler {
    override fun showEnableBiometricsInSettingsDialog(dialogData: DialogData) = Unit

    override fun showEnrollmentDialog(dialogData: DialogData, callback: (setUpBiometrics: Boolean) -> Unit) = Unit

    override fun showBiometricsFailedDialog(dialogData: DialogData) = Unit
}
