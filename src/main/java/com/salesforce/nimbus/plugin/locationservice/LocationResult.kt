package com.salesforce.nimbus.plugin.locationservice

import android.location.Location
import android.os.Build
import kotlinx.serialization.Serializable

/**
 * Result of a location request.
 *
 * @property coords holds the coordinates representing the user's physical location
 * @property timestamp the time at which the location was determined
 */
@Serializable
public data class LocationResult(
    val coords: Coordinates,
    val timestamp: Long,
) {
    /**
     * Renders the coordinates followed by the raw millisecond value, e.g.
     * "<coords>,timestamp:1234".
     */
    override fun toString(): String = "$coords,timestamp:$timestamp"

    public companion object {

        /**
         * Converts an Android Location object into a [LocationResult] object
         *
         * @param it the device's physical location
         * @return a [LocationResult] object representing the device's physical location
         */
        @Suppress("NewApi")
        public fun from(it: Location): LocationResult {
            // Vertical, speed and bearing accuracy exist on Location only from API 26 (O). On
            // older devices each is reported as 0f, so a zero there cannot be told apart from a
            // real zero accuracy.
            val coordinates =
                Coordinates(
                    it.latitude,
                    it.longitude,
                    it.accuracy,
                    it.altitude,
                    if (BuildSdkGetter.getVersionSDK() >= Build.VERSION_CODES.O) it.verticalAccuracyMeters else 0f,
                    it.speed,
                    if (BuildSdkGetter.getVersionSDK() >= Build.VERSION_CODES.O) it.speedAccuracyMetersPerSecond else 0f,
                    it.bearing,
                    if (BuildSdkGetter.getVersionSDK() >= Build.VERSION_CODES.O) it.bearingAccuracyDegrees else 0f,
                )
            // Location.time is wall-clock UTC milliseconds since the epoch, carried over
            // unchanged.
            return LocationResult(coords = coordinates, timestamp = it.time)
        }
    }
}
