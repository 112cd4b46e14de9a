/*
 * Declares a SQLDelight database grouping session, URL, native-navigation-cache and network-check
 * queries on one Transacter, so their calls can run inside a shared transaction. The companion
 * hands out the schema and builds instances by delegating to getSchema and newInstance extensions
 * on this interface's KClass.
 */
package com.obnerex.community.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.obnerex.community.data.app.getSchema
import com.obnerex.community.data.app.newInstance
import com.obnerex.community.globaldata.data.NativeNavigationCacheQueries
import com.obnerex.community.globaldata.data.NetworkCheckQueries
import com.obnerex.community.globaldata.data.SessionQueries
import com.obnerex.community.globaldata.data.UrlQueries

interface GlobalDatabase : Transacter {

    val sessionQueries: SessionQueries
    val urlQueries: UrlQueries
    val nativeNavigationCacheQueries: NativeNavigationCacheQueries
    val networkCheckQueries: NetworkCheckQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = GlobalDatabase::class.getSchema()

        /**
         * Lets callers write GlobalDatabase(driver) like a constructor call.
         */
        operator fun invoke(
            driver: SqlDriver
        ): GlobalDatabase =
            GlobalDatabase::class.newInstance(driver)
    }
}
