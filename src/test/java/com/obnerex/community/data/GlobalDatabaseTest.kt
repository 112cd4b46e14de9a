/*
 * Runs the SQLDelight GlobalDatabase on an AndroidSqliteDriver with a null name, which keeps the
 * database in memory. endOlderThan takes a time, an idle limit and a new uuid. It either keeps the
 * active session or ends it and starts one under the new uuid. The navigation cache keeps one row
 * per URL, and the network-check select returns the row from the later check.
 */
package com.obnerex.community.data

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalDatabaseTest {

    private val db = GlobalDatabase(
        AndroidSqliteDriver(GlobalDatabase.Schema, RuntimeEnvironment.getApplication(), null)
    )

    @Test
    fun sessionsEndAfterTheirIdleTimeAndANewOneStarts() {
        val sessions = db.sessionQueries
        sessions.endOlderThan(1_000, 5_000, "first")
        sessions.pause(4_000)
        // first started at 1000 and paused at 4000. 8000 − 4000 = 4000 is under the 5000 limit, so
        // first stays active and first-again is not used.
        sessions.endOlderThan(8_000, 5_000, "first-again")
        assertEquals("first", sessions.selectActive().executeAsOne().uuid)

        // 10000 − 4000 = 6000 exceeds 5000, so first ends and second becomes the active session.
        sessions.endOlderThan(10_000, 5_000, "second")
        assertEquals("second", sessions.selectActive().executeAsOne().uuid)
        assertEquals("first", sessions.selectLastInactive().executeAsOne().uuid)

        // Of two ended sessions, the last one is the one that ended later.
        sessions.pause(12_000)
        // second paused at 12000, and 20000 − 12000 = 8000 exceeds 5000, so second ends after
        // first did.
        sessions.endOlderThan(20_000, 5_000, "third")
        assertEquals("second", sessions.selectLastInactive().executeAsOne().uuid)
    }

    @Test
    fun oneRowPerUrlInTheNavigationCacheAndNetworkChecks() {
        db.nativeNavigationCacheQueries.upsert("https://a", "{}", null)
        // A second upsert for the same URL replaces the row instead of adding one.
        db.nativeNavigationCacheQueries.upsert("https://a", "{\"tabs\":[]}", 2)
        assertEquals(listOf("{\"tabs\":[]}" to 2L),
            db.nativeNavigationCacheQueries.selectAll("https://a").executeAsList().map { it.json to it.lastUpdated })
        // The same json first stored without an update time takes the time that comes with it later.
        db.nativeNavigationCacheQueries.upsert("https://b", "{}", null)
        db.nativeNavigationCacheQueries.upsert("https://b", "{}", 3)
        assertEquals(listOf(3L), db.nativeNavigationCacheQueries.selectAll("https://b").executeAsList().map { it.lastUpdated })

        db.networkCheckQueries.insert("https://a", 1, true)
        db.networkCheckQueries.insert("https://a", 2, false)
        // The single row read back is the one from time 2, whose check was not successful.
        assertFalse(db.networkCheckQueries.select("https://a").executeAsOne().successful)
    }
}
