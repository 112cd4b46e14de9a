/*
 * Reads, upserts and clears rows of the NativeNavigationCache table, looked up by url, through a
 * SqlDriver. The select methods return Query objects that run their SQL only when executed and
 * listen on the table name. Every write then calls notifyQueries with that same name, so those
 * listeners learn of the change. Rows map to NativeNavigationCache or to a type the caller's
 * mapper builds.
 */
package com.obnerex.community.globaldata.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class NativeNavigationCacheQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0–4 from SELECT *. Only lastUpdated may be null; the other
   * non-null assertions throw if their column is null.
   */
  public fun <T : Any> select(url: String, mapper: (
    id: Long,
    url: String,
    json: String,
    lastUpdated: Long?,
    successful: Boolean,
  ) -> T): Query<T> = SelectQuery(url) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getBoolean(4)!!
    )
  }

  public fun select(url: String): Query<NativeNavigationCache> = select(url) { id, url_, json,
      lastUpdated, successful ->
    NativeNavigationCache(
      id,
      url_,
      json,
      lastUpdated,
      successful
    )
  }

  /**
   * Unlike select, this returns every row with a matching url, with no LIMIT.
   */
  public fun <T : Any> selectAll(url: String, mapper: (
    id: Long,
    url: String,
    json: String,
    lastUpdated: Long?,
    successful: Boolean,
  ) -> T): Query<T> = SelectAllQuery(url) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3),
      cursor.getBoolean(4)!!
    )
  }

  public fun selectAll(url: String): Query<NativeNavigationCache> = selectAll(url) { id, url_,
      json, lastUpdated, successful ->
    NativeNavigationCache(
      id,
      url_,
      json,
      lastUpdated,
      successful
    )
  }

  /**
   * Deletes every row, then notifies the table's listeners.
   */
  public fun removeAll() {
    driver.execute(-1587368958, """DELETE FROM NativeNavigationCache""", 0)
    notifyQueries(-1587368958) { emit ->
      emit("NativeNavigationCache")
    }
  }

  public fun upsert(
    url: String,
    json: String,
    lastUpdated: Long?,
  ) {
      // Both statements share one transaction. The UPDATE rewrites a row only when json or
      // lastUpdated differs, and IS NOT treats two nulls as equal. INSERT OR IGNORE then adds a
      // row, skipped silently if it would break a table constraint.
      transaction {
      driver.execute(null, """
          |UPDATE NativeNavigationCache
          |    SET url = ?, json = ?, lastUpdated = ?
          |    WHERE url = ? AND (json <> ? OR lastUpdated IS NOT ?)
          """.trimMargin(), 6) {
            bindString(0, url)
            bindString(1, json)
            // A null lastUpdated binds SQL NULL.
            bindLong(2, lastUpdated)
            bindString(3, url)
            bindString(4, json)
            bindLong(5, lastUpdated)
          }
      driver.execute(1940205308, """INSERT OR IGNORE INTO NativeNavigationCache (url, json, lastUpdated) VALUES (?, ?, ?)""",
          3) {
            bindString(0, url)
            bindString(1, json)
            bindLong(2, lastUpdated)
          }
    }
    // Notifies once per upsert, after the transaction, even if neither statement changed a row.
    notifyQueries(1615424970) { emit ->
      emit("NativeNavigationCache")
    }
  }

  /**
   * Limited to one matching row. Any notifyQueries on the table name triggers its listeners.
   */
  private inner class SelectQuery<out T : Any>(
    public val url: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("NativeNavigationCache", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("NativeNavigationCache", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1547798935, """SELECT * FROM NativeNavigationCache WHERE url = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, url)
    }

    override fun toString(): String = "NativeNavigationCache.sq:select"
  }

  private inner class SelectAllQuery<out T : Any>(
    public val url: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("NativeNavigationCache", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("NativeNavigationCache", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-290751350, """SELECT * FROM NativeNavigationCache WHERE url = ?""",
        mapper, 1) {
      bindString(0, url)
    }

    override fun toString(): String = "NativeNavigationCache.sq:selectAll"
  }
}
