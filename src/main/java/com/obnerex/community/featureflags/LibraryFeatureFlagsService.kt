/*
 * Opens a SQLDelight database on the device, reads a JSON asset, and hands both to
 * FeatureFlagsImpl together with the caller's scopes, then exposes the result as featureFlags.
 * Call bindFeatureFlags before reading featureFlags or calling unbindFeatureFlags, because those
 * lateinit fields throw until it has run.
 */
package com.obnerex.community.featureflags

import android.content.Context
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.obnerex.community.featureflag.data.FeatureFlagDatabase

object LibraryFeatureFlagsService : FeatureFlagsService {
    private lateinit var driver: AndroidSqliteDriver
    private lateinit var database: FeatureFlagDatabase
    override lateinit var featureFlags: FeatureFlags
    const val jsonFilePath = "featureFlags.json"

    override fun bindFeatureFlags(context: Context, scopes: List<String>) {
        driver = AndroidSqliteDriver(
            schema = FeatureFlagDatabase.Schema,
            context = context,
            name = "com.obnerex.community.data.featureflags.db"
        )
        database = FeatureFlagDatabase(driver)
        // The whole asset is read into one string, and use closes the reader even if reading
        // fails; a missing asset makes open throw.
        val json = context.assets.open(jsonFilePath).bufferedReader().use {
            it.readText()
        }
        featureFlags = FeatureFlagsImpl(database, json, scopes)
    }

    internal fun unbindFeatureFlags() {
        driver.close()
    }
}
