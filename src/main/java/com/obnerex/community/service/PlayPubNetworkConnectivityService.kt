/*
 * Hands out one NetworkConnectivity for the whole process, built on the first call; later calls
 * ignore the context they pass and get that same object back.
 */
package com.obnerex.community.service

import android.content.Context
import android.net.ConnectivityManager
import com.obnerex.community.ailtn.NetworkConnectivity
import com.obnerex.community.ailtn.NetworkConnectivityImpl

/**
 * One NetworkConnectivity for the process, built from the application's ConnectivityManager on
 * first request.
 */
object PlayPubNetworkConnectivityService : NetworkConnectivityService {
    private var networkConnectivity: NetworkConnectivity? = null

    /**
     * Synchronized so two threads calling at once cannot each build an instance and overwrite the
     * field.
     */
    @Synchronized
    override fun getNetworkConnectivityService(context: Context): NetworkConnectivity =
        networkConnectivity ?: NetworkConnectivityImpl(
            context.applicationContext.getSystemService(ConnectivityManager::class.java)
        ).also { networkConnectivity = it }
}
