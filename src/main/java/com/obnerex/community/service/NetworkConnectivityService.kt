/*
 * Declares a service that gives a NetworkConnectivity for a given Android Context.
 */
package com.obnerex.community.service

import android.content.Context

import com.obnerex.community.ailtn.NetworkConnectivity

interface NetworkConnectivityService {
    fun getNetworkConnectivityService(context: Context): NetworkConnectivity
}
