package com.obnerex.community.ailtn

/**
 * This AndroidTime class represents the time (in milliseconds) since 1970.
 */
class AndroidTime {
    /**
     * This function returns the time as [Long] since 1970.
     *
     * @return [Long] milliseconds since 1970 - using System.currentTimeMillis
     */
    fun timeIntervalSince1970(): Long = System.currentTimeMillis()
}
