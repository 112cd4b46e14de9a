/*
 * Wraps the feature flag SDK manager, with the SQL-backed cache as its storage, and keeps a
 * StateFlow snapshot of all flags. The members initialize in declaration order: configureFlags
 * runs first, then the snapshot is taken, then the change listener is registered. Overrides,
 * clears and SDK change callbacks each rebuild the snapshot.
 */
package com.obnerex.community.featureflags

import com.obnerex.community.featureflag.data.FeatureFlagDatabase
import com.salesforce.featureflagsdk.FFSDKManager
import com.salesforce.featureflagsdk.FFSDKManagerImpl
import com.salesforce.featureflagsdk.FlagChangedListener

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

internal class FeatureFlagsImpl(
    database: FeatureFlagDatabase,
    json: String,
    scopes: List<String>
) : FeatureFlags {
    private val cache = FeatureFlagCache(database.featureFlagQueries)

    private val ffsdkManager: FFSDKManager = FFSDKManagerImpl()

    init {
        ffsdkManager.configureFlags(json, scopes, cache)
    }

    override fun getValue(key: String): Boolean {
        return ffsdkManager.value(key)
    }

    override fun value(key: String): Flow<Boolean> {
        // Names missing from the snapshot yield false, while getValue asks the SDK directly.
        return _values.map { flags ->
            flags.firstOrNull { it.name == key }?.isEnabled ?: false
        }
    }

    /**
     * This is declared after the first init block, so the initial snapshot is read only after
     * configureFlags has run.
     */
    private val _values: MutableStateFlow<List<FeatureFlag>> = MutableStateFlow(flags())
    override val values: StateFlow<List<FeatureFlag>> = _values.asStateFlow()

    override fun setInMemoryValue(key: String, isEnabled: Boolean) {
        ffsdkManager.setDeveloperOverride(key, isEnabled)
        updateValues()
    }

    override fun clearMemory() {
        ffsdkManager.clearDeveloperOverrides()
        updateValues()
    }

    private fun flags(): List<FeatureFlag> {
        // Each value is re-read through getValue, so the snapshot holds whatever the SDK currently
        // reports for that name.
        return ffsdkManager.flags.toList().map { flag -> FeatureFlag(flag.name, getValue(flag.name)) }
    }

    private fun updateValues() {
        _values.value = flags()
    }

    /**
     * The listener is registered last, so any callback finds _values already initialized.
     */
    init {
        ffsdkManager.setFlagChangedListener(object : FlagChangedListener {
            override fun onFlagChanged(name: String, isEnabled: Boolean) {
                updateValues()
            }
        })
    }
}
