/*
 * Builds the failure values that the barcode scanner plugin reports. Each companion factory pairs
 * a BarcodeScannerFailureCode constant's name with a message, and most read that message from the
 * Context's string resources. Because the code is stored as the enum name string, renaming a
 * constant changes the serialized code. The class is @Serializable and passes both fields up to
 * NimbusPluginFailure.
 */
package com.salesforce.nimbus.plugin.barcodescanner

import android.content.Context
import com.salesforce.nimbus.platform.NimbusPluginFailure
import com.salesforce.nimbus.platform.ServiceAccessException
import kotlinx.serialization.Serializable

@Serializable
public data class BarcodeScannerFailure(override var code: String, override var message: String) :
    NimbusPluginFailure(code, message) {
    public companion object {
        public fun userDeniedPermissionToCamera(context: Context): BarcodeScannerFailure =
            BarcodeScannerFailure(
                BarcodeScannerFailureCode.USER_DENIED_PERMISSION.name,
                context.resources.getString(R.string.failure_message_user_denied_permission)
            )

        public fun userDisabledPermissionsToCamera(context: Context): BarcodeScannerFailure =
            BarcodeScannerFailure(
                BarcodeScannerFailureCode.USER_DISABLED_PERMISSION.name,
                context.resources.getString(R.string.failure_message_user_disabled_permission)
            )

        public fun userDismissed(context: Context): BarcodeScannerFailure =
            BarcodeScannerFailure(BarcodeScannerFailureCode.USER_DISMISSED.name, context.resources.getString(R.string.failure_message_user_dismissed))

        public fun missingRequestedBarcodeTypes(context: Context): BarcodeScannerFailure =
            BarcodeScannerFailure(
                code = BarcodeScannerFailureCode.MISSING_REQUESTED_BARCODE_TYPES.name,
                message = context.resources.getString(R.string.missing_requested_barcode_types))

        /**
         * The resource string is used as a String.format pattern, with the rejected type name as
         * its only argument.
         */
        public fun invalidBarcodeTypeRequested(context: Context, invalid: String): BarcodeScannerFailure =
            BarcodeScannerFailure(
                code = BarcodeScannerFailureCode.INVALID_BARCODE_TYPE_REQUESTED.name,
                message = String.format(context.resources.getString(R.string.invalid_barcode_type_requested), invalid )
            )

        public fun serviceNotEnabled(context: Context, failure: ServiceAccessException?): BarcodeScannerFailure {
            val defaultMessage = context.resources.getString(R.string.service_not_enabled_message)
            // When an exception is given, its kind and its localized message are joined by " - "
            // and replace the resource text; when it is null, the resource text is used.
            val message = if (failure != null) failure.kind.toString() + " - " + failure.localizedMessage else defaultMessage
            return BarcodeScannerFailure(BarcodeScannerFailureCode.SERVICE_NOT_ENABLED.name, message)
        }

        /**
         * Unlike the other factories, this one takes the message text directly instead of reading
         * it from resources.
         */
        public fun unknownReason(message: String): BarcodeScannerFailure =
            BarcodeScannerFailure(BarcodeScannerFailureCode.UNKNOWN_REASON.name, message)
    }
}
