package com.obnerex.community.database

import com.obnerex.community.data.PlayPubDatabase

/**
 * Gives the database that site records are kept in.
 */
interface DatabaseService {
    /**
     * Each read gives the same instance, opened on first use.
     */
    val database: PlayPubDatabase
}
