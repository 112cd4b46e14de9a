package com.salesforce.nimbus.plugin.locationservice

import kotlinx.serialization.Serializable

/**
 * The set of possible location service failure codes.
 */
@Serializable
public enum class LocationServiceFailureCode {
    /**
     * Location services are not enabled.
     */
    LOCATION_SERVICE_DISABLED,

    /**
     * User declined to grant permission for location services.
     */
    USER_DENIED_PERMISSION,

    /**
     * User disabled permission for location services.
     */
    USER_DISABLED_PERMISSION,

    /**
     * The required service is not enabled.
     */
    SERVICE_NOT_ENABLED,

    /**
     * Something else went wrong.
     */
    UNKNOWN_REASON,
}
