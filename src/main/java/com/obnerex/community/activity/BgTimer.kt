package com.obnerex.community.activity

/**
 * When the app was last stopped, and how long it has been in the background since then.
 */
interface BgTimer {
    /**
     * Writable so each new stop overwrites the time of the last one.
     */
    var stopTimeMs: Long
    val timeInBackgroundMs: Long
}
