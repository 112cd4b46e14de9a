/*
 * Reads and changes rows of the session table through a SqlDriver, mapping each row's five columns
 * by position into a caller-supplied mapper or a Session. Each write runs its statement and then
 * calls notifyQueries for "session", so observers of the select queries re-run. In a typical
 * cycle, pause stamps endTimeMs on the active row, and later endOlderThan closes that row once
 * enough time has passed and opens a new active row.
 */
package com.obnerex.community.globaldata.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class SessionQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index in table order; only endTimeMs may be null, and the other reads
   * assert non-null.
   */
  public fun <T : Any> selectActive(mapper: (
    id: Long,
    uuid: String,
    startTimeMs: Long,
    endTimeMs: Long?,
    isActive: Boolean,
  ) -> T): Query<T> = Query(1_015_044_572, arrayOf("session"), driver, "Session.sq",
      "selectActive", """
  |SELECT * FROM session
  |WHERE
  |isActive = 1
  |LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3),
      cursor.getBoolean(4)!!
    )
  }

  public fun selectActive(): Query<Session> = selectActive { id, uuid, startTimeMs, endTimeMs,
      isActive ->
    Session(
      id,
      uuid,
      startTimeMs,
      endTimeMs,
      isActive
    )
  }

  /**
   * Returns the inactive row with the largest endTimeMs, which is the most recently ended session.
   */
  public fun <T : Any> selectLastInactive(mapper: (
    id: Long,
    uuid: String,
    startTimeMs: Long,
    endTimeMs: Long?,
    isActive: Boolean,
  ) -> T): Query<T> = Query(925_319_031, arrayOf("session"), driver, "Session.sq",
      "selectLastInactive", """
  |SELECT * FROM session
  |WHERE
  |isActive = 0
  |ORDER BY endTimeMs DESC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3),
      cursor.getBoolean(4)!!
    )
  }

  public fun selectLastInactive(): Query<Session> = selectLastInactive { id, uuid, startTimeMs,
      endTimeMs, isActive ->
    Session(
      id,
      uuid,
      startTimeMs,
      endTimeMs,
      isActive
    )
  }

  public fun purgeInactive() {
    driver.execute(1_726_318_268, """
    |DELETE FROM session
    |WHERE
    |isActive = 0
    """.trimMargin(), 0)
    notifyQueries(1_726_318_268) { emit ->
      emit("session")
    }
  }

  /**
   * Sets endTimeMs on every active row; a null nowMs stores NULL, which endOlderThan never treats
   * as expired.
   */
  public fun pause(nowMs: Long?) {
    driver.execute(-639_140_740, """
    |UPDATE session
    |SET
    |endTimeMs = ?
    |WHERE
    |isActive = 1
    """.trimMargin(), 1) {
      bindLong(0, nowMs)
    }
    notifyQueries(-639_140_740) { emit ->
      emit("session")
    }
  }

  public fun endOlderThan(
    nowMs: Long?,
    durationMs: Long,
    uuid: String,
  ) {
    // Both statements share one transaction, so the insert sees the rows just deactivated. For
    // example, with nowMs 10000, endTimeMs 4000 and durationMs 5000, 6000 > 5000 makes the row
    // inactive, and a new active row with start time 10000 is inserted; if any row stays active,
    // nothing is inserted.
    transaction {
      driver.execute(-304_461_915,
          """
          |UPDATE session
          |    SET isActive = 0
          |    WHERE
          |    isActive = 1
          |    AND
          |    endTimeMs IS NOT NULL
          |    AND
          |    ? - endTimeMs > ?
          """.trimMargin(), 2) {
        bindLong(0, nowMs)
        bindLong(1, durationMs)
      }
      driver.execute(-304_461_914,
          """
          |INSERT INTO session (uuid, startTimeMs, isActive)
          |    SELECT ?, ?, 1
          |    WHERE NOT EXISTS (SELECT 1 FROM session WHERE isActive = 1)
          """.trimMargin(), 2) {
        bindString(0, uuid)
        bindLong(1, nowMs)
      }
    }
    notifyQueries(1_130_408_180) { emit ->
      emit("session")
    }
  }
}
