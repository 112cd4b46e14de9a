/*
 * Reads and writes rows of the sites table through a SqlDriver. Each select hands the five
 * columns, by position, to a caller's mapper or to a Sites constructor. Each write runs its SQL
 * and then notifies listeners on "sites", so live Query objects run again. upsert runs its three
 * statements inside one transaction and notifies once, after it.
 */
package com.obnerex.community.sites.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class SiteQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Columns are read by index 0 to 4, so the table's column order must match this mapper. A null
   * in any column throws at the !!.
   */
  public fun <T : Any> selectAll(mapper: (
    id: String,
    url: String,
    hasSlashS: Boolean,
    isActive: Boolean,
    communityType: String
  ) -> T): Query<T> = Query(-1103608419, arrayOf("sites"), driver, "Site.sq", "selectAll",
      "SELECT * FROM sites", { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!
    )
  })

  public fun selectAll(): Query<Sites> = selectAll { id, url, hasSlashS, isActive, communityType
      ->
    Sites(
      id,
      url,
      hasSlashS,
      isActive,
      communityType
    )
  }

  /**
   * The id is stored in WithIdQuery and bound again on every execution, not once here.
   */
  public fun <T : Any> withId(id: String, mapper: (
    id: String,
    url: String,
    hasSlashS: Boolean,
    isActive: Boolean,
    communityType: String
  ) -> T): Query<T> = WithIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun withId(id: String): Query<Sites> = withId(id) { id_, url, hasSlashS, isActive,
      communityType ->
    Sites(
      id_,
      url,
      hasSlashS,
      isActive,
      communityType
    )
  }

  /**
   * If several rows have isActive = 1, LIMIT 1 returns just one of them. With none active the
   * query yields no row.
   */
  public fun <T : Any> selectActive(mapper: (
    id: String,
    url: String,
    hasSlashS: Boolean,
    isActive: Boolean,
    communityType: String
  ) -> T): Query<T> = Query(368271754, arrayOf("sites"), driver, "Site.sq", "selectActive",
      """
      |SELECT * FROM sites
      |WHERE
      |isActive = 1
      |LIMIT 1
      """.trimMargin(), { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!
    )
  })

  public fun selectActive(): Query<Sites> = selectActive { id, url, hasSlashS, isActive,
      communityType ->
    Sites(
      id,
      url,
      hasSlashS,
      isActive,
      communityType
    )
  }

  /**
   * Every row is updated. With ids a, b and c, setActive("b") leaves a=0, b=1, c=0. An id that
   * matches no row clears every flag.
   */
  public fun setActive(id: String) {
    driver.execute(670843040, """
        |UPDATE sites
        |-- Set active if the id matches, otherwise set inactive
        |SET isActive = CASE WHEN id = ? THEN 1 ELSE 0 END
        """.trimMargin(), 1) {
          bindString(0, id)
        }
    notifyQueries(670843040, { emit -> emit("sites") })
  }

  /**
   * Changes the url of every row flagged active. When none is active, nothing changes.
   */
  public fun updateActiveUrl(url: String) {
    driver.execute(-708380072, """
        |UPDATE sites
        |SET url = ?
        |WHERE isActive = 1
        """.trimMargin(), 1) {
          bindString(0, url)
        }
    notifyQueries(-708380072, { emit -> emit("sites") })
  }

  /**
   * The NOT EXISTS check makes this a no-op while any row is already active, even one with a
   * different id.
   */
  public fun setActiveIfNoneActive(id: String) {
    driver.execute(343891483, """
        |UPDATE sites
        |SET isActive = 1
        |WHERE
        |id = ?
        |AND
        |-- There are no active sites
        |NOT EXISTS (SELECT 1 FROM sites WHERE isActive = 1)
        """.trimMargin(), 1) {
          bindString(0, id)
        }
    notifyQueries(343891483, { emit -> emit("sites") })
  }

  public fun upsert(
    url: String,
    hasSlashS: Boolean,
    communityType: String,
    id: String,
    setActive: Long,
  ) {
    // The UPDATE changes an existing row first. INSERT OR IGNORE then adds the row only if it does
    // not hit a constraint conflict. If the insert is skipped, the UPDATE's values remain.
    transaction {
      driver.execute(-1549699192, """
          |UPDATE sites
          |    SET url = ?, hasSlashS = ?, communityType = ?
          |    WHERE id = ?
          """.trimMargin(), 4) {
            bindString(0, url)
            bindBoolean(1, hasSlashS)
            bindString(2, communityType)
            bindString(3, id)
          }
      driver.execute(-1549699191,
          "INSERT OR IGNORE INTO sites (id, url, hasSlashS, communityType) VALUES (?, ?, ?, ?)", 4) {
            bindString(0, id)
            bindString(1, url)
            bindBoolean(2, hasSlashS)
            bindString(3, communityType)
          }
      // WHERE ? = 1 makes this all-or-nothing. With setActive = 1 this id becomes the only active
      // row. With 0 or any other value, no flags change.
      driver.execute(-1549699190, """
          |UPDATE sites
          |    SET isActive = CASE WHEN id = ? THEN 1 ELSE 0 END
          |    WHERE ? = 1
          """.trimMargin(), 2) {
            bindString(0, id)
            bindLong(1, setActive)
          }
    }
    // Notification runs after the transaction block, so listeners see all three statements at
    // once.
    notifyQueries(-68651625, { emit -> emit("sites") })
  }

  /**
   * Listeners attach to the whole "sites" table, so a write to any row re-notifies this query,
   * whatever its id.
   */
  private inner class WithIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("sites", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("sites", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-17826583, """
    |SELECT * FROM sites
    |WHERE
    |id = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    /**
     * Returns the source file and query name, which identify this query when printed.
     */
    override fun toString(): String = "Site.sq:withId"
  }
}
