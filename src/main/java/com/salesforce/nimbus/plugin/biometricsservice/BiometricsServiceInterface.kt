/*
 * Declares asynchronous biometric checks whose options may be null and which answer through a
 * callback with a Boolean and an optional BiometricsServiceFailure.
 */
package com.salesforce.nimbus.plugin.biometricsservice

interface BiometricsServiceInterface {
    fun isBiometricsReady(
        options: BiometricsServiceOptions?,
        callback: (Boolean, BiometricsServiceFailure?) -> Unit
    )

    fun checkUserIsDeviceOwner(
        options: BiometricsServiceOptions?,
        callback: (Boolean, BiometricsServiceFailure?) -> Unit
    )
}
