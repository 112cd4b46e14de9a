package com.salesforce.nimbus.plugin.biometricsservice

import kotlinx.serialization.Serializable

/**
 * Authentication the page allows besides biometrics.
 */
@Serializable
enum class BiometricsServicePolicy {
    /**
     * Serialized by its constant name, "PIN_CODE", since it has no SerialName.
     */
    PIN_CODE
}
