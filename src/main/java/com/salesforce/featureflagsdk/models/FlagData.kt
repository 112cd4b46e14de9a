/*
 * Resolves one boolean feature flag by precedence: a developer override wins, then a
 * session-locked value once captured, then the data sources combined by AND or OR, with
 * defaultValue used when that combination yields null. updateDataSource and applyCachedFlag load
 * source values before getValue reads them; sessionValue is transient, so it is never serialized
 * and starts as null.
 */
package com.salesforce.featureflagsdk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

@Serializable
data class FlagData(val name: String, val scope: String, var defaultValue: Boolean, var dataSources: List<DataSource>) {
    var developerOverride: Boolean? = null
    var description: String = name
    var dataSourceAlgorithm: String = AND_VALUE
    var sessionLock: Boolean = false
    @Transient var sessionValue: Boolean? = null

    fun updateDataSource(name: String, jsonData: Map<String, JsonElement>) {

        dataSources.forEach {
            if (it.name == name) {
                it.updateWith(jsonData)
            }
        }

    }

    /**
     * Any null source makes the whole AND result null, so one unresolved source sends getValue to
     * defaultValue; for example, [true, null] gives null and [true, false] gives false.
     */
    private fun andTogetherAllDataSources(): Boolean? {
        if (dataSources.isEmpty()) {
            return null
        }

        if (dataSources.any { it.value == null }) {
            // if any are null return the default value
            return null
        }

        return dataSources.all { it.value == true }
    }

    /**
     * True beats false, which beats null: [null, true] gives true, [null, false] gives false, and
     * all null gives null.
     */
    private fun orTogetherAllDataSources(): Boolean? {
        if (dataSources.isEmpty()) {
            return null
        }

        if (dataSources.any { it.value == true }) {
            return true
        }

        if (dataSources.any { it.value == false }) {
            return false
        }

        // returns the default value if all sources are null
        return null
    }

    fun getValue(ignoreSessionLock: Boolean = false): Boolean {
        developerOverride?.let {
            return developerOverride as Boolean
        }

        if (!ignoreSessionLock && sessionLock) {
            sessionValue?.let {
                return sessionValue as Boolean
            }
        }

        // Matching ignores case, so "or" selects OR, and any unrecognized name falls back to AND.
        val finalValue = when(dataSourceAlgorithm.uppercase()) {
            OR_VALUE -> orTogetherAllDataSources() ?: defaultValue
            AND_VALUE -> andTogetherAllDataSources() ?: defaultValue
            else -> andTogetherAllDataSources() ?: defaultValue
        }

        // The first computed value is stored here and returned by later calls; passing
        // ignoreSessionLock neither reads nor writes it.
        if (!ignoreSessionLock && sessionLock) {
            sessionValue = finalValue
        }

        return finalValue

    }

    fun applyCachedFlag(cachedFlag: FlagData) {
        developerOverride = cachedFlag.developerOverride
        // Only values of same-named sources are copied onto the existing objects; cached sources
        // with no match are ignored, and this flag's source names and order stay the same.
        dataSources = dataSources.map {
            cachedFlag.dataSources.forEach { source ->
                if (it.name == source.name) {
                    it.value = source.value
                }
            }
            it
        }
    }

    fun getDataSourceDescriptions(): String {
        var desc = ""
        if (sessionLock) {
            desc += "sessionLock enabled sessionValue: $sessionValue | Datasources: "
        } else {
            desc += "Datasources: "
        }

        dataSources.forEach {
            desc += "${it.displayDescription()} | "
        }
        return desc

    }

    companion object {
        const val AND_VALUE = "AND"
        const val OR_VALUE = "OR"
    }

}
