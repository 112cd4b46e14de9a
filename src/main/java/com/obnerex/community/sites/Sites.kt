package com.obnerex.community.sites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Read access to the stored sites.
 */
interface Sites {

    /**
     * The active site, or null while none is active.
     */
    val active: StateFlow<Site?>

    /**
     * Every stored site, whether active or not.
     */
    fun allSites(): Flow<List<Site>>
}
