/*
 * Tracks whether the device has a usable default network and how much downstream bandwidth it
 * reports, using ConnectivityManager. Both state flows start from the active network's
 * capabilities at construction. After that, a default-network callback registered from
 * BackgroundScope keeps them current. The connection type is not stored: it is read again from the
 * active network on every access. writeLog passes the active network to NetworkLogDetail.
 */
package com.obnerex.community.ailtn

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.obnerex.community.scopes.BackgroundScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry

class NetworkConnectivityImpl(private val connectivityManager: ConnectivityManager,
                              private val registrationRetryDelayMs: Long = REGISTRATION_RETRY_DELAY_MS
) : NetworkConnectivity {

    companion object {
        const val SPEED_NOT_AVAILABLE = -1
        private const val REGISTRATION_RETRY_DELAY_MS = 1500L
        private val ALLOWED_TRANSPORT_TYPES = listOf(
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    private val speedFlow = MutableStateFlow<Int?>(connectivityManager
        .getNetworkCapabilities(connectivityManager.activeNetwork)
        ?.linkDownstreamBandwidthKbps)

    /**
     * Starts true only when the active network has a cellular, Wi-Fi or Ethernet transport; with
     * no capabilities available it starts false.
     */
    private val onlineFlow = MutableStateFlow(connectivityManager
        .getNetworkCapabilities(connectivityManager.activeNetwork)
        ?.let { nc ->
            ALLOWED_TRANSPORT_TYPES.any { transport -> nc.hasTransport(transport) }
        } ?: false)

    override val isOnline: MutableStateFlow<Boolean>
        get() = onlineFlow

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            onlineFlow.value = false
            speedFlow.value = null
        }

        override fun onUnavailable() {
            onlineFlow.value = false
            speedFlow.value = null
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            onlineFlow.value = true
            speedFlow.value = networkCapabilities.linkDownstreamBandwidthKbps
        }
    }

    /**
     * Must stay below the callback property, because properties and init blocks run in declaration
     * order and callback would otherwise still be null here. If registration throws, retry waits
     * registrationRetryDelayMs and tries again with no limit on attempts.
     */
    init {
        flowOf(callback)
            .onEach { connectivityManager.registerDefaultNetworkCallback(it) }
            .retry { delay(registrationRetryDelayMs); true }
            .launchIn(BackgroundScope)
    }

    /**
     * Transports are checked in the order Wi-Fi, cellular, Ethernet, so a network with both Wi-Fi
     * and cellular reports WiFi. Other transports give Unknown, and missing capabilities give
     * NoConnection.
     */
    override val connection: NetworkConnectivity.Connection
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { networkCapabilities ->
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkConnectivity.Connection.WiFi
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkConnectivity.Connection.Cellular
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkConnectivity.Connection.Ethernet
                else -> NetworkConnectivity.Connection.Unknown
            }
        } ?: NetworkConnectivity.Connection.NoConnection

    /**
     * A null bandwidth, which onLost and onUnavailable set, reads as SPEED_NOT_AVAILABLE (-1).
     */
    override val speed
        get() = speedFlow.value ?: SPEED_NOT_AVAILABLE

    fun unregister() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    override fun writeLog() {
        NetworkLogDetail(connectivityManager.activeNetwork, connectivityManager)
            .toConsole()
            .toAppcenter()
    }
}
