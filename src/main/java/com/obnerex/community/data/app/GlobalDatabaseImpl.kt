/*
 * Builds the global database over a SqlDriver. The getSchema and newInstance extensions on
 * GlobalDatabase's class give out the schema and an implementation that holds one query object per
 * table, all on the same driver that its transactions use. The version-1 schema creates the
 * session, url, NativeNavigationCache and NetworkCheck tables, and migrate runs no statements.
 */
package com.obnerex.community.data.app

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.obnerex.community.`data`.GlobalDatabase
import com.obnerex.community.globaldata.`data`.NativeNavigationCacheQueries
import com.obnerex.community.globaldata.`data`.NetworkCheckQueries
import com.obnerex.community.globaldata.`data`.SessionQueries
import com.obnerex.community.globaldata.`data`.UrlQueries
import kotlin.reflect.KClass

/**
 * Lets GlobalDatabase.Schema resolve to this private implementation's schema, which
 * AndroidSqliteDriver uses to create the tables.
 */
internal fun KClass<GlobalDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> =
    GlobalDatabaseImpl.Schema

/**
 * Because the class is private, this is the only way to construct the implementation from outside
 * the file.
 */
internal fun KClass<GlobalDatabase>.newInstance(driver: SqlDriver): GlobalDatabase =
    GlobalDatabaseImpl(driver)

private class GlobalDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), GlobalDatabase {
  // Each query object is created once per database instance, over the shared driver.
  override val sessionQueries: SessionQueries = SessionQueries(driver)

  override val urlQueries: UrlQueries = UrlQueries(driver)

  override val nativeNavigationCacheQueries: NativeNavigationCacheQueries =
      NativeNavigationCacheQueries(driver)

  override val networkCheckQueries: NetworkCheckQueries = NetworkCheckQueries(driver)

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // create runs only for a new file; a file already at version 1 opens unchanged, so the no-op
    // migrate is never asked to change anything.
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Column order follows the positions the queries' mappers read.
      driver.execute(null, """
          |CREATE TABLE session (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    uuid TEXT NOT NULL,
          |    startTimeMs INTEGER NOT NULL,
          |    endTimeMs INTEGER,
          |    isActive INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // The url table has no unique constraint, so the same value can appear in several rows.
      driver.execute(null, """
          |CREATE TABLE url (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    value TEXT NOT NULL,
          |    destination TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // One row per url: the upsert's INSERT OR IGNORE relies on this to keep the updated row.
      driver.execute(null, """
          |CREATE TABLE NativeNavigationCache (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    url TEXT NOT NULL UNIQUE,
          |    json TEXT NOT NULL,
          |    lastUpdated INTEGER,
          |    successful INTEGER NOT NULL DEFAULT 1
          |)
          """.trimMargin(), 0)
      // One row per url: INSERT OR REPLACE swaps a url's earlier check for the new one.
      driver.execute(null, """
          |CREATE TABLE NetworkCheck (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    url TEXT NOT NULL UNIQUE,
          |    lastUpdated INTEGER,
          |    successful INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
