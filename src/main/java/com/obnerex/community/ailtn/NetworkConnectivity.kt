/*
 * Describes a network-state source: a live online flag, the current connection type and speed, and
 * a log hook.
 */
package com.obnerex.community.ailtn

import kotlinx.coroutines.flow.StateFlow

interface NetworkConnectivity {

    val isOnline: StateFlow<Boolean>

    val connection: Connection

    val speed: Int

    fun writeLog()

    enum class Connection {
        Unknown, NoConnection, WiFi, Cellular, Ethernet
    }
}
