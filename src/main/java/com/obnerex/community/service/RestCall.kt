/*
 * Sends a request and suspends until it returns a string or stream network response.
 */
package com.obnerex.community.service

import com.obnerex.community.data.NetworkResponse

interface RestCall<Request> {
    suspend fun sendSyncForString(restRequest: Request): NetworkResponse.StringResponse
    suspend fun sendSyncForStream(restRequest: Request): NetworkResponse.StreamResponse
}
