package com.salesforce.featureflagsdk

import com.salesforce.featureflagsdk.models.FlagData
import com.salesforce.mobile.extension.sdk.api.PlatformAPI
import com.salesforce.mobile.extension.sdk.api.cache.Cache
import com.salesforce.mobile.extension.sdk.api.service.ServiceIdentifier

import kotlinx.serialization.json.JsonElement

/**
 * Protocol to fetch flags
 */
interface FFSDKManager {
    /**
     * Setup Salesforce Feature Flag SDK
     *
     * @param platformAPI interface
     */
    fun setup(platformAPI: PlatformAPI)

    /**
     * Flags in use
     */
    var flags: MutableList<FlagData>

    /**
     * Set flags based on json configuration
     */
    fun configureFlags(jsonConfig: String, scopes: List<String>, cache: Cache?)

    /**
     * Update the data source of flags
     *
     * @param name of the data source
     */
    fun updateDataSource(name: String, jsonData: Map<String, JsonElement>)

    /**
     * Get the value of flag
     *
     * @param flag feature flag
     */
    fun value(flag: String): Boolean

    /**
     * Get the value of flag from cache
     *
     * @param key
     */
    fun valueFromCache(key: String): Boolean

    /**
     * Set the developer value of flag
     */
    fun setDeveloperOverride(key: String, overrideValue: Boolean?)

    /**
     * Get the value of the developer override flag
     */
    fun getDeveloperOverride(key: String): Boolean?

    /**
     * Clear the developer override value
     */
    fun clearDeveloperOverrides()

    /**
     * Update flags from cache
     */
    fun updateFlagsFromCache()

    /**
     * Set the listener called when a flag changes
     */
    fun setFlagChangedListener(listener: FlagChangedListener)

    /**
     * These constants identify this manager as a platform service.
     */
    companion object {
        const val NAME = "ffsdk"
        const val VERSION = 0
        // IDENTIFIER is built from NAME and VERSION, so changing either constant changes the
        // identifier that callers use to look up this service.
        val IDENTIFIER: ServiceIdentifier = ServiceIdentifier(NAME, VERSION)
    }
}
