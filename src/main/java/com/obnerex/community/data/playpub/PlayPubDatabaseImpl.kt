/*
 * Builds the Play Pub database. The extensions on PlayPubDatabase's class give its version-1
 * schema and an implementation whose single query object, siteQueries, works on the given driver.
 * The schema creates only the sites table, and migrate runs no statements.
 */
package com.obnerex.community.data.playpub

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.obnerex.community.`data`.PlayPubDatabase
import com.obnerex.community.sites.`data`.SiteQueries
import kotlin.reflect.KClass

internal fun KClass<PlayPubDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> =
    PlayPubDatabaseImpl.Schema

internal fun KClass<PlayPubDatabase>.newInstance(driver: SqlDriver): PlayPubDatabase =
    PlayPubDatabaseImpl(driver)

private class PlayPubDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PlayPubDatabase {
  // Built once with the database, over the same driver its transactions use.
  override val siteQueries: SiteQueries = SiteQueries(driver)

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // create runs only when the file is new; a file already at version 1 opens unchanged.
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The id is the key the upsert's INSERT OR IGNORE collides on; a new row starts inactive.
      driver.execute(null, """
          |CREATE TABLE sites (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    url TEXT NOT NULL,
          |    hasSlashS INTEGER NOT NULL,
          |    isActive INTEGER NOT NULL DEFAULT 0,
          |    communityType TEXT NOT NULL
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
