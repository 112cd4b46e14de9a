/*
 * Declares the database entry point, a Transacter that exposes the flag queries. Its companion
 * hands out the schema and builds instances by forwarding to internal extensions on the
 * interface's KClass.
 */
package com.obnerex.community.featureflag.data

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.obnerex.community.featureflag.data.featureflags.newInstance
import com.obnerex.community.featureflag.data.featureflags.schema
import com.obnerex.community.featureflags.data.FeatureFlagQueries

interface FeatureFlagDatabase : Transacter {
  val featureFlagQueries: FeatureFlagQueries

  companion object {
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = FeatureFlagDatabase::class.schema

    /**
     * Lets callers write FeatureFlagDatabase(driver), which returns the private implementation
     * bound to that driver.
     */
    operator fun invoke(driver: SqlDriver): FeatureFlagDatabase = FeatureFlagDatabase::class.newInstance(driver)
  }
}
