package com.obnerex.community.database

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.obnerex.community.data.PlayPubDatabase
import com.obnerex.community.service.PlayPubAndroidService

/**
 * Opens the Play Pub database file on first use, with the context bound to PlayPubAndroidService,
 * so it must not be read before bindAndroid.
 */
object PlayPubDatabaseService : DatabaseService {
    private const val DATABASE_NAME = "playpub.db"

    /**
     * Opened once under the lazy lock; the driver runs Schema.create when the file does not exist
     * yet.
     */
    override val database: PlayPubDatabase by lazy {
        PlayPubDatabase(
            AndroidSqliteDriver(PlayPubDatabase.Schema, PlayPubAndroidService.context, DATABASE_NAME)
        )
    }
}
