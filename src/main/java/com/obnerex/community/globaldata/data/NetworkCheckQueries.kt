/*
 * Stores per-URL check results in the NetworkCheck table: select returns at most one row for a
 * URL, insert adds or replaces a row, and removeAll empties the table. After each write the table
 * name is emitted, and select queries listen under that name, so they re-run after any write.
 */
package com.obnerex.community.globaldata.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class NetworkCheckQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 3; only lastUpdated may be null, and the rest are asserted
   * non-null.
   */
  public fun <T : Any> select(url: String, mapper: (
    id: Long,
    url: String,
    lastUpdated: Long?,
    successful: Boolean,
  ) -> T): Query<T> = SelectQuery(url) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2),
      cursor.getBoolean(3)!!
    )
  }

  public fun select(url: String): Query<NetworkCheck> = select(url) { id, url_, lastUpdated,
      successful ->
    NetworkCheck(
      id,
      url_,
      lastUpdated,
      successful
    )
  }

  public fun insert(
    url: String,
    lastUpdated: Long?,
    successful: Boolean,
  ) {
    // OR REPLACE makes a row that breaks a uniqueness constraint replace the old one instead of
    // failing.
    driver.execute(510_197_931, """
        |INSERT OR REPLACE INTO NetworkCheck(url, lastUpdated, successful)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(0, url)
          bindLong(1, lastUpdated)
          bindBoolean(2, successful)
        }
    notifyQueries(510_197_931) { emit ->
      emit("NetworkCheck")
    }
  }

  public fun removeAll() {
    driver.execute(1_084_206_923, """DELETE FROM NetworkCheck""", 0)
    notifyQueries(1_084_206_923) { emit ->
      emit("NetworkCheck")
    }
  }

  private inner class SelectQuery<out T : Any>(
    public val url: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("NetworkCheck", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("NetworkCheck", listener = listener)
    }

    /**
     * LIMIT 1 keeps the result to at most one row even if a URL repeats.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(787_968_750, """SELECT * FROM NetworkCheck WHERE url = ? LIMIT 1""",
        mapper, 1) {
      bindString(0, url)
    }

    override fun toString(): String = "NetworkCheck.sq:select"
  }
}
