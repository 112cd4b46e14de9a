/*
 * Wraps a SqlDriver with typed reads and writes on the url table. Reads return Query objects that
 * map cursor columns 0–2 to id, value and destination, through either a caller's mapper or Url.
 * Each write runs its statement, then calls notifyQueries for "url" so that listeners on that
 * table can re-run their queries.
 */
package com.obnerex.community.globaldata.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class UrlQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so the mapper relies on SELECT * returning id, value and
   * destination in that order; each !! throws if its column is null.
   */
  public fun <T : Any> getAll(mapper: (id: Long, value_: String, destination: String) -> T): Query<T> =
      Query(796_907_326, arrayOf("url"), driver, "Url.sq", "getAll", "SELECT * FROM url") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun getAll(): Query<Url> = getAll { id, value_, destination ->
    Url(
      id,
      value_,
      destination
    )
  }

  public fun <T : Any> getByType(destination: String, mapper: (id: Long, value_: String,
      destination_: String) -> T): Query<T> = GetByTypeQuery(destination) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun getByType(destination: String): Query<Url> = getByType(destination) { id, value_, destination_ ->
    Url(
      id,
      value_,
      destination_
    )
  }

  /**
   * The "url" listeners are notified even when no row matches the id.
   */
  public fun deleteById(id: Long) {
    driver.execute(-1_828_416_656, """DELETE FROM url WHERE id = ?""", 1) {
      bindLong(0, id)
    }
    notifyQueries(-1_828_416_656) { emit ->
      emit("url")
    }
  }

  public fun insert(
    id: Long?,
    value_: String,
    destination: String,
  ) {
    // OR FAIL makes a conflicting row raise an error rather than replace the existing one; a null
    // id is bound as SQL NULL.
    driver.execute(862_482_316, """INSERT OR FAIL INTO url (id, value, destination) VALUES (?, ?, ?)""", 3) {
      bindLong(0, id)
      bindString(1, value_)
      bindString(2, destination)
    }
    notifyQueries(862_482_316) { emit ->
      emit("url")
    }
  }

  public fun updateDestination(newDestination: String, id: Long) {
    // The new destination fills the SET placeholder at index 0, and the id fills the WHERE
    // placeholder at index 1.
    driver.execute(-1_895_322_414, """UPDATE url SET destination = ? WHERE id = ?""", 2) {
      bindString(0, newDestination)
      bindLong(1, id)
    }
    notifyQueries(-1_895_322_414) { emit ->
      emit("url")
    }
  }

  /**
   * Keeps the filter value so that every execution, including re-runs after a notification, binds
   * the same destination.
   */
  private inner class GetByTypeQuery<out T : Any>(
    public val destination: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach to the whole url table, so a write to any row triggers them, not just
     * writes to rows with this destination.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("url", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("url", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_873_023_628, """SELECT * FROM url WHERE destination = ?""", mapper, 1) {
      bindString(0, destination)
    }

    override fun toString(): String = "Url.sq:getByType"
  }
}
