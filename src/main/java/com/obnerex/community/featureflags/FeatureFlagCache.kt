/*
 * Adapts the flag queries to the SDK's Cache interface, storing each value as a blob under its
 * string key.
 */
package com.obnerex.community.featureflags

import com.obnerex.community.featureflags.data.FeatureFlagQueries
import com.obnerex.community.featureflags.data.Featureflags
import com.salesforce.mobile.extension.sdk.api.cache.Cache

class FeatureFlagCache(
    private val queries: FeatureFlagQueries
) : Cache {

    override fun clear() = queries.clear()

    override fun load(key: String): ByteArray? {
        return queries.load(key).executeAsOneOrNull()?.data_
    }

    override fun remove(key: String): Boolean {
        // A missing result counts as zero, so remove and save report success only when the query
        // returns a positive count.
        return (queries.remove(key).executeAsOneOrNull() ?: 0L) > 0L
    }

    override fun save(data: ByteArray, key: String): Boolean {
        return (queries.save(key, data).executeAsOneOrNull() ?: 0L) > 0L
    }
}
