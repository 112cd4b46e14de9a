/*
 * Lists the failure kinds; BiometricsServiceFailure stores their names as its code strings.
 */
package com.salesforce.nimbus.plugin.biometricsservice

import kotlinx.serialization.Serializable

@Serializable
enum class BiometricsServiceFailureCode {
    HARDWARE_NOT_AVAILABLE,
    NOT_CONFIGURED,
    SERVICE_NOT_ENABLED,
    UNKNOWN_REASON,
}
