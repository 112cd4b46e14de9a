/*
 * Holds the feature flags for the chosen scopes in memory and can mirror each one into a Cache,
 * stored as JSON under the flag's name. configureFlags sets things up: it parses the JSON flag
 * list, keeps only the flags in the requested scopes, merges any cached state, and then writes
 * every flag back. Later changes, such as data source updates and developer overrides, rewrite all
 * flags to the cache. Data source updates also notify the single FlagChangedListener for each flag
 * whose value changed. Lookups of unknown names return false or null.
 */
package com.salesforce.featureflagsdk

import com.salesforce.featureflagsdk.models.FlagData
import com.salesforce.mobile.extension.sdk.api.PlatformAPI
import com.salesforce.mobile.extension.sdk.api.cache.Cache

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

class FFSDKManagerImpl : FFSDKManager {

    /**
     * configureFlags replaces this list as a whole, while the other methods change the flag
     * objects in place.
     */
    override var flags: MutableList<FlagData> = ArrayList()
    /**
     * While this is null nothing is saved or loaded, because encodeFlags and updateFlagsFromCache
     * return early.
     */
    private var cache: Cache? = null
    /**
     * Only one listener is kept, and setting a new one replaces the old one.
     */
    private var listener: FlagChangedListener? = null
    var scopes: List<String> = listOf()

    override fun setup(platformAPI: PlatformAPI) {
        // The first call with a non-null cache stores it and loads cached values into the current
        // flags. Calling again with the same cache does nothing, and a null cache never clears one
        // that is already set.
        if (platformAPI.cache != null && platformAPI.cache != cache) {
            cache = platformAPI.cache
            updateFlagsFromCache()
        }
    }

    override fun configureFlags(jsonConfig: String, scopes: List<String>, cache: Cache?) {
        this.scopes = scopes
        // This replaces any cache set by setup, even with null, which turns saving off.
        this.cache = cache

        // Throws if the JSON is not a list of FlagData. By then the scopes and cache above have
        // already been replaced.
        val flags = Json.decodeFromString<List<FlagData>>(jsonConfig)
        // For example, scopes ["a"] with flags scoped a, b and a keeps the two "a" flags in their
        // original order.
        this.flags = flags.filter {
            scopes.contains(it.scope)
        } as MutableList<FlagData>

        // Before updating flags with data source, pull value from cache
        updateFlagsFromCache()

        // Keep cached flags in sync
        encodeFlags()
    }

    // FFSDKManager Imp

    override fun updateDataSource(name: String, jsonData: Map<String, JsonElement>) {
        // Check if any flags have changed and broadcast update
        for (flag in flags) {
            // The value is read with the same argument before and after the update, so only real
            // changes reach the listener.
            val initialFlagValue = flag.getValue(true)
            flag.updateDataSource(name, jsonData)
            val newFlagValue = flag.getValue(true)
            if (initialFlagValue != newFlagValue) {
                // The listener runs synchronously inside the loop, before anything is written to
                // the cache.
                listener?.onFlagChanged(flag.name, newFlagValue)
            }
        }

        this.flags = flags

        // Keep cached flags in sync
        encodeFlags()
    }

    /**
     * For example, scopes ["a", "b"] and one flag "x" whose value is true give "Scopes: a b \nx
     * true\n".
     */
    fun description(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("Scopes: ")
        for (scope in scopes) {
            stringBuilder.append(scope)
            stringBuilder.append(" ")
        }
        stringBuilder.append("\n")
        for (flag in flags) {
            stringBuilder.append(flag.name)
            stringBuilder.append(" ")
            stringBuilder.append(flag.getValue())
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    fun allEnabledFlags(): List<String> {
        return flags.filter { it.getValue() }.map { it.name }
    }

    /**
     * Empties only the in-memory list. Entries already in the cache stay.
     */
    fun removeAllFlags() {
        flags.clear()
    }

    override fun value(key: String): Boolean {
        val flagData = flagForKey(key)
        return flagData?.getValue() ?: false
    }

    override fun valueFromCache(key: String): Boolean {
        // Returns false when there is no cache or nothing is stored under the key. The stored
        // bytes are decoded as a whole FlagData, in the form encodeFlags writes.
        val rawData = cache?.load(key) ?: return false
        val inputStream = ByteArrayInputStream(rawData)
        return (Json.decodeFromStream<FlagData>(inputStream)).getValue()
    }

    override fun setDeveloperOverride(key: String, overrideValue: Boolean?) {
        // An unknown key changes no flag, yet all flags are still saved again below.
        flagForKey(key)?.apply {
            developerOverride = overrideValue
        }
        // Save to cache
        encodeFlags()
    }

    /**
     * Null covers both an unknown key and a flag that has no override set.
     */
    override fun getDeveloperOverride(key: String): Boolean? {
        return flagForKey(key)?.run {
            developerOverride
        }
    }

    override fun clearDeveloperOverrides() {
        for (flag in flags) {
            flag.developerOverride = null
        }

        // Save to cache
        encodeFlags()
    }

    /**
     * Returns the first flag with that name, so if names repeat, the later flags cannot be reached
     * here.
     */
    private fun flagForKey(key: String): FlagData? = flags.find { it.name == key }

    // Saving flags to cache

    private fun encodeFlags() {
        if (cache == null) return
        // Each flag is saved under its own name, so a repeated name overwrites the entry saved
        // just before it.
        for (flag: FlagData in flags) {
            val outputStream = ByteArrayOutputStream()
            Json.encodeToStream(flag, outputStream)
            // Store the new cache
            cache?.save(
                    data = outputStream.toByteArray(),
                    key = flag.name)
        }
    }

    override fun updateFlagsFromCache() {
        if (cache == null) return
        for (flag: FlagData in flags) {
            // Flags with no cached entry keep their configured state. The others merge the cached
            // copy through applyCachedFlag.
            val rawData = cache?.load(flag.name) ?: continue
            val inputStream = ByteArrayInputStream(rawData)
            flag.applyCachedFlag(Json.decodeFromStream(inputStream))
        }
    }

    override fun setFlagChangedListener(listener: FlagChangedListener) {
        this.listener = listener
    }
}
