/*
 * Implements the flag database over a SqlDriver and defines its version 2 schema. A fresh database
 * gets the featureflags table and its unique key index from create. An older one reaches the same
 * layout through migrate, which runs caller callbacks at their version boundaries.
 */
package com.obnerex.community.featureflag.data.featureflags

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.obnerex.community.featureflag.data.FeatureFlagDatabase
import com.obnerex.community.featureflags.data.FeatureFlagQueries

import kotlin.reflect.KClass

internal val KClass<FeatureFlagDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = FeatureFlagDatabaseImpl.Schema

internal fun KClass<FeatureFlagDatabase>.newInstance(driver: SqlDriver): FeatureFlagDatabase =
    FeatureFlagDatabaseImpl(driver)

/**
 * Both the transaction support and the queries share the single driver passed in.
 */
private class FeatureFlagDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), FeatureFlagDatabase {
  public override val featureFlagQueries: FeatureFlagQueries = FeatureFlagQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // A database at version 1 or below lacks the featureflags table, and migrateInternal adds it.
    override val version: Long
      get() = 2

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE featureflags (
          |    key TEXT NOT NULL,
          |    data BLOB NOT NULL
          |)
          """.trimMargin(), 0)
      // The unique index allows at most one row per key.
      driver.execute(null, """CREATE UNIQUE INDEX featureflags_key ON featureflags(key)""", 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> {
      var lastVersion = oldVersion
      // Only callbacks whose afterVersion lies in [oldVersion, newVersion) run, in ascending
      // order. Each one runs after the schema steps up to afterVersion + 1. For example, with old
      // 1, new 2 and a callback at 1, the table is created first and then the callback runs.
      callbacks.filter { it.afterVersion in oldVersion until newVersion }
          .sortedBy { it.afterVersion }
          .forEach { callback ->
        migrateInternal(driver, lastVersion, callback.afterVersion + 1)
        callback.block(driver)
        lastVersion = callback.afterVersion + 1
      }
      // This covers the steps after the last callback, or the whole range when no callback
      // matched.
      if (lastVersion < newVersion) migrateInternal(driver, lastVersion, newVersion)
      return QueryResult.Unit
    }

    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long
    ): QueryResult.Value<Unit> {
      // Any span that crosses from version 1 or below to above 1 builds the same table and index
      // as create.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE featureflags (
            |    key TEXT NOT NULL,
            |    data BLOB NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """CREATE UNIQUE INDEX featureflags_key ON featureflags(key)""", 0)
      }
      return QueryResult.Unit
    }
  }
}
