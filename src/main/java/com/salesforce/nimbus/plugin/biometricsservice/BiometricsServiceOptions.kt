/*
 * Serializable options holding optional permission-prompt body and title text plus extra
 * BiometricsServicePolicy values; each field defaults to null when omitted.
 */
package com.salesforce.nimbus.plugin.biometricsservice

import kotlinx.serialization.Serializable

@Serializable
data class BiometricsServiceOptions(
    val permissionRequestBody: String? = null,
    val permissionRequestTitle: String? = null,
    val additionalSupportedPolicies: ArrayList<BiometricsServicePolicy>? = null
)
