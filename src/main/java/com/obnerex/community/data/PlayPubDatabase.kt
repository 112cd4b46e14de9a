/*
 * Declares a SQLDelight database whose single query group is SiteQueries, with Transacter for
 * transactions. Schema and instances come from the playpub package's getSchema and newInstance
 * extensions on this interface's KClass.
 */
package com.obnerex.community.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.obnerex.community.data.playpub.getSchema
import com.obnerex.community.data.playpub.newInstance
import com.obnerex.community.sites.data.SiteQueries

interface PlayPubDatabase : Transacter {

    val siteQueries: SiteQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = PlayPubDatabase::class.getSchema()

        /**
         * Lets callers write PlayPubDatabase(driver) like a constructor call.
         */
        operator fun invoke(
            driver: SqlDriver
        ): PlayPubDatabase =
            PlayPubDatabase::class.newInstance(driver)

    }
}
