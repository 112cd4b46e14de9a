/*
 * Turns one network's capabilities into ordered string key/value pairs and sends them to the app
 * logger, to App Center Analytics, or to both. The capabilities are read once in the constructor,
 * so every output from one instance describes the same moment even though toNode rebuilds the map
 * on each call. toConsole and toAppcenter both return this, so they can be chained as
 * NetworkConnectivityImpl.writeLog does.
 */
package com.obnerex.community.ailtn

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.microsoft.appcenter.analytics.Analytics
import com.obnerex.community.service.PlayPubServices

class NetworkLogDetail(network: Network?, connectivityManager: ConnectivityManager) {

    companion object {
        const val NETWORK_DETAILS = "Network Details"

        const val VALIDATED_NETWORK = "ValidatedNetwork"
        const val TRUSTED_NETWORK = "TrustedNetwork"
        const val INTERNET_CAPABLE = "InternetCapable"
        const val CONGESTED_NETWORK = "NetworkCongested"
        const val ENTERPRISE_NETWORK = "EnterpriseNetwork"

        const val SIGNAL_STRENGTH = "SignalStrength"
        const val DOWNSTREAM_BANDWIDTH = "DownstreamBandwidthKbps"
        const val UPSTREAM_BANDWIDTH = "UpstreamBandwidthKbps"

        const val BLUETOOTH = "Bluetooth"
        const val ETHERNET = "Ethernet"
        const val CELLULAR = "Cellular"
        const val WIFI = "Wifi"
        const val VPN = "VPN"
    }

    private val capabilities = connectivityManager.getNetworkCapabilities(network)

    /**
     * Logs a header line, then one "key : value" line per entry in insertion order, such as "Wifi
     * : true". Any Throwable raised while building or logging is caught and logged instead of
     * propagating.
     */
    fun toConsole(): NetworkLogDetail {
        try {
            val map = toNode()
            val buffer = StringBuffer().apply {
                append(NETWORK_DETAILS).append('\n')

                for (key in map.keys) {
                    append("$key : ${map[key]}").append('\n')
                }
            }
            PlayPubServices.logger.i(buffer.toString())
        } catch (error: Throwable) {
            PlayPubServices.logger.i("Error logging network state", error)
        }
        return this
    }

    /**
     * Unlike toConsole, this has no try/catch, so an exception from toNode or trackEvent reaches
     * the caller.
     */
    fun toAppcenter(): NetworkLogDetail {
        val map = toNode()
        if (map.isNotEmpty()) {
            Analytics.trackEvent(NETWORK_DETAILS, map)
        }
        return this
    }

    private fun toNode(): Map<String, String> {
        // LinkedHashMap keeps insertion order, and that order sets the line order in toConsole.
        val map = LinkedHashMap<String, String>()
        // Without capabilities, only the eight boolean keys are written, all false. The bandwidth,
        // signal, congestion and enterprise keys are left out.
        if (capabilities == null) {
            map[VALIDATED_NETWORK] = false.toString()
            map[TRUSTED_NETWORK] = false.toString()
            map[INTERNET_CAPABLE] = false.toString()
            map[BLUETOOTH] = false.toString()
            map[ETHERNET] = false.toString()
            map[CELLULAR] = false.toString()
            map[WIFI] = false.toString()
            map[VPN] = false.toString()
        } else {
            map[VALIDATED_NETWORK] = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).toString()
            map[TRUSTED_NETWORK] = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED).toString()
            map[INTERNET_CAPABLE] = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).toString()
            // Some keys depend on the API level: signal strength from Q, congestion from P and
            // enterprise from S. With capabilities present, an API 28 device gets 11 entries and
            // an API 31 device gets 13.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                map[SIGNAL_STRENGTH] = capabilities.signalStrength.toString()
            }
            map[DOWNSTREAM_BANDWIDTH] = capabilities.linkDownstreamBandwidthKbps.toString()
            map[UPSTREAM_BANDWIDTH] = capabilities.linkUpstreamBandwidthKbps.toString()
            map[BLUETOOTH] = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH).toString()
            map[ETHERNET] = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET).toString()
            map[CELLULAR] = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR).toString()
            map[WIFI] = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI).toString()
            map[VPN] = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN).toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The value is inverted because the platform flag means not congested: a network
                // without NET_CAPABILITY_NOT_CONGESTED logs NetworkCongested as true.
                map[CONGESTED_NETWORK] = (!capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED
                )).toString()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                map[ENTERPRISE_NETWORK] = capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_ENTERPRISE
                ).toString()
            }
        }
        return map
    }
}
