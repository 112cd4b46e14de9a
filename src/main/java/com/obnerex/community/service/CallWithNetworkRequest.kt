/*
 * Declares suspending calls that send a network request for a stream or string response, and a
 * call to update the REST client.
 */
package com.obnerex.community.service

import com.obnerex.community.data.NetworkRequest
import com.obnerex.community.data.NetworkResponse

interface CallWithNetworkRequest {
    suspend fun sendSyncForStream(restRequest: NetworkRequest): NetworkResponse.StreamResponse
    suspend fun sendSyncForString(restRequest: NetworkRequest): NetworkResponse.StringResponse
    fun updateRestClient()
}
