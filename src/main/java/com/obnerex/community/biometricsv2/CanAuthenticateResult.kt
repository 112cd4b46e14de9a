package com.obnerex.community.biometricsv2

import com.salesforce.nimbus.plugin.biometricsservice.BiometricsServiceFailure

/**
 * Represents the result of checking whether the user can authenticate with the device's
 * biometric sensor
 */
internal sealed class CanAuthenticateResult {

    /**
     * Represents a failed evaluation of the device's current biometric hardware configuration.
     *
     * @property biometricsServiceFailure a [BiometricsServiceFailure] describing the failure
     */
    sealed class Failure(val biometricsServiceFailure: BiometricsServiceFailure) : CanAuthenticateResult() {
        /**
         * There is a problem with the biometric sensor hardware
         */
        class HardwareError(failure: BiometricsServiceFailure) : Failure(failure)

        /**
         * Biometric authentication is not configured on the device
         */
        class NotConfigured(failure: BiometricsServiceFailure) : Failure(failure)
    }

    /**
     * The evaluation succeeded and biometric authentication is available
     */
    object Success : CanAuthenticateResult()
}
