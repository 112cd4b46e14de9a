/*
 * Builds serializable plugin failures for the biometrics service. Each failure pairs a code with a
 * message, and the code is the name of a BiometricsServiceFailureCode constant, such as
 * "NOT_CONFIGURED". Three factories read their message from Android string resources through the
 * given Context. unknownReason stores the caller's text as it is.
 */
package com.salesforce.nimbus.plugin.biometricsservice

import android.content.Context
import com.salesforce.nimbus.platform.NimbusPluginFailure
import com.salesforce.nimbus.platform.ServiceAccessException
import kotlinx.serialization.Serializable

@Serializable
data class BiometricsServiceFailure(
    override var code: String,
    override var message: String
) : NimbusPluginFailure(code, message) {
    companion object {
        fun hardwareNotAvailable(context: Context): BiometricsServiceFailure =
            BiometricsServiceFailure(
                code = BiometricsServiceFailureCode.HARDWARE_NOT_AVAILABLE.name,
                message = context.resources.getString(R.string.nimbus_biometrics_service_hardware_not_available)
            )

        fun notConfigured(context: Context): BiometricsServiceFailure =
            BiometricsServiceFailure(
                code = BiometricsServiceFailureCode.NOT_CONFIGURED.name,
                message = context.resources.getString(R.string.nimbus_biometrics_service_biometrics_not_configured)
            )

        fun serviceNotEnabled(context: Context, failure: ServiceAccessException?): BiometricsServiceFailure {
            val defaultMsg = context.resources.getString(R.string.nimbus_biometrics_service_service_not_enabled_message)
            // With a non-null failure the message becomes "<kind> - <localizedMessage>"; with null
            // it falls back to the resource text read above.
            return BiometricsServiceFailure(
                code = BiometricsServiceFailureCode.SERVICE_NOT_ENABLED.name,
                message = failure?.let { "${it.kind} - ${it.localizedMessage}" } ?: defaultMsg,
            )
        }

        /**
         * This is the only factory that needs no Context, so it works where no resources are at
         * hand.
         */
        fun unknownReason(message: String): BiometricsServiceFailure =
            BiometricsServiceFailure(
                code = BiometricsServiceFailureCode.UNKNOWN_REASON.name,
                message = message
            )
    }
}
