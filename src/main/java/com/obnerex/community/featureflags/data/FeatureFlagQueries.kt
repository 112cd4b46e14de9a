/*
 * Runs the SQL for flag rows stored as a key and a byte blob. load reads one key as a Query that
 * can be observed, save and remove change rows and return how many changed, and clear empties the
 * table. Every write notifies listeners registered on the featureflags table, which is how an
 * observed load learns to run again. The int passed with each statement identifies that statement
 * to the driver.
 */
package com.obnerex.community.featureflags.data

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * The queries of FeatureFlag.sq over the featureflags table (key, data) that
 * FeatureFlagDatabaseImpl creates. save and remove report how many rows they changed.
 */
class FeatureFlagQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * The mapper gets non-null columns, because the !! throws if a row holds a null key or null
   * data.
   */
  public fun <T : Any> load(key: String, mapper: (
    key: String,
    data_: ByteArray
  ) -> T): Query<T> = LoadQuery(key) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getBytes(1)!!
    )
  }

  public fun load(key: String): Query<Featureflags> = load(key) { key_, data_ ->
    Featureflags(
      key_,
      data_
    )
  }

  public fun save(key: String, data_: ByteArray): ExecutableQuery<Long> = SaveQuery(key, data_) {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * remove returns 0 when no row has the key, else the number of rows deleted.
   */
  public fun remove(key: String): ExecutableQuery<Long> = RemoveQuery(key) { cursor ->
    cursor.getLong(0)!!
  }

  public fun clear() {
    // clear runs outside a transaction and returns no count, but it still notifies observers of
    // load queries.
    driver.execute(-1202433614, """DELETE FROM featureflags""", 0)
    notifyQueries(-1202433614, { emit -> emit("featureflags") })
  }

  private inner class LoadQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("featureflags", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("featureflags", listener = listener)
    }

    /**
     * SELECT * relies on the table's column order, key then data, to match cursor indexes 0 and 1
     * in load's mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1202619893, """
    |SELECT * FROM featureflags
    |WHERE key = ?
    """.trimMargin(), mapper, 1) {
      // Parameters bind from index 0 here, so the single ? takes the key.
      bindString(0, key)
    }

    override fun toString(): String = "FeatureFlag.sq:load"
  }

  /**
   * INSERT OR REPLACE keeps one row per key (the unique index featureflags_key); the count comes
   * from changes() in the same transaction.
   */
  private inner class SaveQuery<out T : Any>(
    public val key: String,
    public val data_: ByteArray,
    mapper: (SqlCursor) -> T
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        transactionWithResult {
      driver.execute(-1202433613, """
          |INSERT OR REPLACE INTO featureflags (key, data)
          |VALUES (?, ?)
          """.trimMargin(), 2) {
            bindString(0, key)
            bindBytes(1, data_)
          }
      driver.executeQuery(-1202433612, "SELECT changes()", mapper, 0)
    }.also { notifyQueries(-1202433613, { emit -> emit("featureflags") }) }

    override fun toString(): String = "FeatureFlag.sq:save"
  }

  private inner class RemoveQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        transactionWithResult {
      driver.execute(-1202433611, """DELETE FROM featureflags WHERE key = ?""", 1) {
            bindString(0, key)
          }
      // As in save, changes() is read right after the DELETE and inside the same transaction, so
      // it counts only this statement's rows.
      driver.executeQuery(-1202433610, "SELECT changes()", mapper, 0)
    }.also { notifyQueries(-1202433611, { emit -> emit("featureflags") }) }

    override fun toString(): String = "FeatureFlag.sq:remove"
  }
}
