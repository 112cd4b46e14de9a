package com.salesforce.nimbus.plugin.locationservice

import android.content.Context
import com.salesforce.nimbus.platform.NimbusPluginFailure
import com.salesforce.nimbus.platform.ServiceAccessException
import kotlinx.serialization.Serializable

/**
 * An object representing some error. Should be serializable by the mechanism in place.
 *
 * @property code A code to be uniquely identified. This should be defined by
 * the specific plugin this Failure is going to.
 * @property message A general description of what occurred that prevented the success of
 *  the process.
 */
@Serializable
public data class LocationServiceFailure(
    override var code: String,
    override var message: String,
) : NimbusPluginFailure(code, message) {
    /**
     * Each factory pairs one LocationServiceFailureCode with its message. Only serviceNotEnabled
     * and unknownReason take their message from an exception.
     */
    public companion object {
        /**
         * Creates a [LocationServiceFailure] with code
         * [LocationServiceFailureCode.LOCATION_SERVICE_DISABLED].
         *
         * @param context the caller's context
         * @return a [LocationServiceFailure] object
         */
        public fun locationServiceDisabled(context: Context): LocationServiceFailure {
            // The code is the enum constant's name, e.g. "LOCATION_SERVICE_DISABLED". Renaming a
            // constant changes the code that receivers of the serialized failure see. The message
            // comes from the context's resources, so it follows the device locale.
            return LocationServiceFailure(
                LocationServiceFailureCode.LOCATION_SERVICE_DISABLED.name,
                context.getString(R.string.nimbus_location_service_locationServiceDisabled),
            )
        }

        /**
         * Creates a [LocationServiceFailure] with code
         * [LocationServiceFailureCode.USER_DENIED_PERMISSION].
         *
         * @param context the caller's context
         * @return a [LocationServiceFailure] object
         */
        public fun userDeniedPermission(context: Context): LocationServiceFailure {
            return LocationServiceFailure(
                LocationServiceFailureCode.USER_DENIED_PERMISSION.name,
                context.getString(R.string.nimbus_location_service_userDeniedPermission),
            )
        }

        /**
         * Creates a [LocationServiceFailure] with code
         * [LocationServiceFailureCode.USER_DISABLED_PERMISSION].
         *
         * @param context the caller's context
         * @return a [LocationServiceFailure] object
         */
        public fun userDisabledPermission(context: Context): LocationServiceFailure {
            return LocationServiceFailure(
                LocationServiceFailureCode.USER_DISABLED_PERMISSION.name,
                context.getString(R.string.nimbus_location_service_userDisabledPermissions),
            )
        }

        /**
         * Failure when the required service is not enabled.
         *
         * @param context the caller's context
         * @param failure the failure that describes why the service needs to be enabled, or null
         * @return the appropriate failure object
         */
        public fun serviceNotEnabled(
            context: Context,
            failure: ServiceAccessException?,
        ): LocationServiceFailure {
            // A non-null failure always replaces this default. The message then becomes "<kind> -
            // <localizedMessage>", and reads "<kind> - null" when the exception has no message.
            val defaultMessage = context.getString(R.string.nimbus_location_service_serviceNotEnabledMessage)
            val message =
                failure?.let {
                    "${it.kind} - ${it.localizedMessage}"
                } ?: defaultMessage
            return LocationServiceFailure(LocationServiceFailureCode.SERVICE_NOT_ENABLED.name, message)
        }

        /**
         * Creates a [LocationServiceFailure] with code
         * [LocationServiceFailureCode.UNKNOWN_REASON].
         *
         * @param exception the exception that caused the error
         * @return a [LocationServiceFailure] object
         */
        public fun unknownReason(exception: Exception?): LocationServiceFailure {
            // A null exception, or one without a message, gives an empty message. The code is
            // still UNKNOWN_REASON, so callers can branch on the code alone.
            return LocationServiceFailure(LocationServiceFailureCode.UNKNOWN_REASON.name, exception?.message ?: "")
        }
    }
}
