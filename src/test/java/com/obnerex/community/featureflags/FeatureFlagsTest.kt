/*
 * Covers three layers of feature flags. LibraryFeatureFlagsService gives the app's shipped
 * defaults and takes in-memory overrides. FeatureFlagCache stores a byte array per key in SQLite.
 * FFSDKManagerImpl is configured from JSON: it drops flags outside the listed scopes, saves
 * developer overrides to a cache and recomputes values when a data source is updated. Each cache()
 * call opens a fresh in-memory database because the driver gets a null name, so only managers
 * given the same cache share state.
 */
package com.obnerex.community.featureflags

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.obnerex.community.featureflag.data.FeatureFlagDatabase
import com.salesforce.featureflagsdk.FFSDKManagerImpl
import com.salesforce.featureflagsdk.FlagChangedListener
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun cache() = FeatureFlagCache(
        FeatureFlagDatabase(AndroidSqliteDriver(FeatureFlagDatabase.Schema, context, null)).featureFlagQueries
    )

    @Test
    fun shippedFlagsGiveTheirDefaultsAnOverrideWinsAndClearingRestoresThem() {
        // The service must be bound before featureFlags is read. The test unbinds at its end so
        // the binding does not carry into other tests.
        LibraryFeatureFlagsService.bindFeatureFlags(context, FeatureFlagsService.getFeatureFlagScopes())
        val flags = LibraryFeatureFlagsService.featureFlags
        val defaults = mapOf(
            FeatureFlagNames.ALLOW_BROWSER_LOGIN to false,
            FeatureFlagNames.BIOMETRICS_V2 to true,
            FeatureFlagNames.FACADE_CACHING to false,
            FeatureFlagNames.SHOW_LOGIN_TITLE_BAR to true,
        )
        // Lists exactly the four shipped flags, so adding a flag or changing a default makes this
        // assertion fail.
        assertEquals(defaults, flags.values.value.associate { it.name to it.isEnabled })

        flags.setInMemoryValue(FeatureFlagNames.FACADE_CACHING, true)
        assertTrue(flags.getValue(FeatureFlagNames.FACADE_CACHING))
        flags.clearMemory()
        // clearMemory drops the override set above, so FACADE_CACHING reads its default false
        // again along with the others.
        assertEquals(defaults, defaults.keys.associateWith { flags.getValue(it) })
        LibraryFeatureFlagsService.unbindFeatureFlags()
    }

    @Test
    fun theFlagCacheKeepsOneRowPerKeyAndAnswersNullWhenAbsent() {
        val cache = cache()
        assertNull(cache.load("a"))
        assertTrue(cache.save(byteArrayOf(1), "a"))
        // Saving twice under "a" replaces the stored bytes instead of adding a second row. Both
        // saves report true.
        assertTrue(cache.save(byteArrayOf(2), "a"))
        assertArrayEquals(byteArrayOf(2), cache.load("a"))
        assertTrue(cache.remove("a"))
        // A second remove finds no row and reports false.
        assertFalse(cache.remove("a"))
        assertNull(cache.load("a"))
    }

    @Test
    fun overridesAreCachedAndOnlyListedScopesAreKept() {
        val json = """[
            {"name": "A", "scope": "Release", "defaultValue": false, "dataSources": []},
            {"name": "B", "scope": "Development", "defaultValue": true, "dataSources": []}
        ]"""
        val cache = cache()
        val first = FFSDKManagerImpl().apply { configureFlags(json, listOf("Release"), cache) }
        // Only "A" has a listed scope, so "B" (Development) is dropped. It reads false live and
        // from the cache even though its default is true.
        assertEquals(listOf("A"), first.flags.map { it.name })
        assertFalse(first.value("B"))
        assertFalse(first.valueFromCache("B"))
        // The override is written into the shared cache, which is where the second manager finds
        // it.
        first.setDeveloperOverride("A", true)

        // A manager started later over the same store picks the override up.
        val second = FFSDKManagerImpl().apply { configureFlags(json, listOf("Release"), cache) }
        assertTrue(second.value("A"))
        assertTrue(second.valueFromCache("A"))
    }

    @Test
    fun dataSourcesDecideOverTheDefaultAndChangesAreReported() {
        val json = """[{"name": "G", "scope": "Release", "defaultValue": false, "dataSourceAlgorithm": "or",
            "dataSources": [{"name": "Gater", "keyPath": "gates/g/isOpen"}, {"name": "Other", "keyPath": "x"}]}]"""
        // With a null cache, nothing this manager computes outlives it.
        val manager = FFSDKManagerImpl().apply { configureFlags(json, listOf("Release"), null) }
        val changes = mutableListOf<Pair<String, Boolean>>()
        manager.setFlagChangedListener(object : FlagChangedListener {
            override fun onFlagChanged(name: String, value: Boolean) { changes += name to value }
        })

        // The keyPath "gates/g/isOpen" is followed through nested JSON objects, and the true it
        // reaches turns G on over its false default.
        manager.updateDataSource("Gater", gates("""{"gates": {"g": {"isOpen": true}}}"""))
        assertTrue(manager.value("G"))
        // A path that resolves to nothing keeps the last value.
        manager.updateDataSource("Gater", gates("""{"gates": {}}"""))
        assertTrue(manager.value("G"))
        // A string value at the path counts too: "FALSE" turns the flag off.
        manager.updateDataSource("Gater", gates("""{"gates": {"g": {"isOpen": "FALSE"}}}"""))
        assertFalse(manager.value("G"))
        // The unresolved update changed nothing and reported nothing, so the listener saw exactly
        // two changes.
        assertEquals(listOf("G" to true, "G" to false), changes)
    }

    private fun gates(text: String): JsonObject = Json.parseToJsonElement(text) as JsonObject
}
