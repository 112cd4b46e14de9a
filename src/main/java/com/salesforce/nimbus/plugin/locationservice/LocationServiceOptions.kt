package com.salesforce.nimbus.plugin.locationservice

import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * Configurable options for location request.
 *
 * @property enableHighAccuracy If specified, the location will be fetched at the most accurate level the SoC can provide. The actual implementation is from Google Play services.
 * @property permissionRationaleText Pass this string if you want an additional dialog displayed before location permission dialog is displayed to user.
 */
@Serializable
public class LocationServiceOptions(
    public var enableHighAccuracy: Boolean,
    public var permissionRationaleText: String? = null,
) {
    public companion object {
        /**
         * Create [LocationServiceOptions] from JSON.
         */
        @JvmStatic
        public fun fromJSON(pluginOptions: String): LocationServiceOptions {
            // Any parse failure, including malformed JSON, falls back to defaults: balanced
            // accuracy and no rationale text.
            return try {
                val json = JSONObject(pluginOptions)
                // A missing, empty or whitespace-only rationale is stored as null, so it counts as
                // absent rather than as blank text.
                LocationServiceOptions(
                    json.optBoolean("enableHighAccuracy", false),
                    json.optString("permissionRationaleText", "").trim().ifEmpty { null }
                )
            } catch (e: Exception) {
                LocationServiceOptions(false)
            }
        }
    }
}
