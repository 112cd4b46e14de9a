/*
 * Fetches feature gate states from a REST gates endpoint, optionally scoped to a community, and
 * hands the decoded JSON to a caller callback. loadFromNetwork builds the request through
 * createNetworkRequest, performs it and decodes the body into a map. When the response carries a
 * transient-error flag, handleTransientErrors either reissues the call once or reports a
 * TransientErrorException. Otherwise removeErrors filters the gates so only error-free ones reach
 * the manager's "Gater" data source, while the completion still receives the full decoded
 * response.
 */
package com.salesforce.featureflagsdk.gater

import com.salesforce.featureflagsdk.FFSDKManager
import com.salesforce.mobile.extension.sdk.api.network.Network
import com.salesforce.mobile.extension.sdk.api.network.NetworkRequest
import java.io.ByteArrayInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Constructor values are fixed per instance and shape every request; the three mobile values
 * become query parameters only when they are non-null.
 */
class GaterDownloader constructor(
        val network: Network,
        private val sfApiVersion: String = "v49.0",
        private val mobileAppName: String? = null,
        private val mobileVersionClient: String? = null,
        private val mobileVersionOs: String? = null) {

    fun loadFromNetwork(manager: FFSDKManager?,
                        communityId: String? = null,
                        shouldRetryCallOnTransientNetworkError:  Boolean = true,
                        completion: (Map<String, JsonElement>?, Throwable?) -> Unit) {

        val networkRequest = createNetworkRequest(communityId)
        // A network error goes straight to the completion with no response map.
        network.perform(networkRequest) { response, error ->
            if (error != null) {
                completion(null, error)
                return@perform
            }

            val jsonResponse = response.body
                    ?.let { body -> Json.decodeFromStream<Map<String, JsonElement>?>(ByteArrayInputStream(body)) }

            // A missing body, or a body that decodes to JSON null, ends the callback here without
            // invoking completion.
            if (jsonResponse == null)
                return@perform

            // Transient errors handler
            val hasTransientErrors = jsonResponse[HAS_TRANSIENT_ERRORS]?.jsonPrimitive?.boolean
            // Only an explicit true takes the transient path; a missing key or false falls through
            // to normal handling.
            if (hasTransientErrors == true) {
                handleTransientErrors(manager, communityId, shouldRetryCallOnTransientNetworkError, jsonResponse, completion)
                return@perform
            }

            // Remove any errors before trying to update any data source
            removeErrors(jsonResponse)
                    .takeIf { it.isNotEmpty() }
                    ?.also { manager?.updateDataSource(name="Gater", jsonData=it) }

            // The completion receives the unfiltered response, and error is always null here
            // because non-null errors returned earlier.
            completion(jsonResponse, error)
        }
    }

    private fun createNetworkRequest(communityId: String?): NetworkRequest {
        // With the default version and communityId "abc", the path is
        // /services/data/v49.0/connect/communities/abc/gates.
        val path: String = if (communityId == null) {
            "/services/data/$sfApiVersion/connect/gates"
        }
        else {
            "/services/data/$sfApiVersion/connect/communities/$communityId/gates"
        }

        // linkedMapOf keeps insertion order, so the parameters appear as app name, then client
        // version, then OS version.
        val queryParams = linkedMapOf<String, String>().apply {
            mobileAppName?.let { put("mobileAppName", it) }
            mobileVersionClient?.let { put("mobileVersionClient", it) }
            mobileVersionOs?.let { put("mobileVersionOS", it) }
        }

        return NetworkRequest(
                method = NetworkRequest.Method.GET,
                path = path,
                queryParams = queryParams
        )
    }

    private fun handleTransientErrors(manager: FFSDKManager?,
                                      communityId: String? = null,
                                      shouldRetryCallOnTransientNetworkError: Boolean = true,
                                      jsonResponse: Map<String, JsonElement>,
                                      completion: (Map<String, JsonElement>?, Throwable?) -> Unit) {
        // This caps the attempts at two: a retry passes false, so a second transient response
        // completes with the response plus TransientErrorException instead of calling again.
        when(shouldRetryCallOnTransientNetworkError) {
            true -> {
                loadFromNetwork(manager, communityId, false, completion)
            }
            false -> completion(jsonResponse, TransientErrorException(TRANSIENT_ERROR))
        }
    }

    class TransientErrorException(msg: String?) : Exception(msg)

    companion object {
        const val TRANSIENT_ERROR = "TransientError"
        const val HAS_TRANSIENT_ERRORS = "hasTransientErrors"
        const val GATES = "gates"
        const val IS_OPEN = "isOpen"
        const val HAS_ERRORS = "hasErrors"

        /**
         * Returns a new map holding only the GATES key, with the gates whose hasErrors is
         * explicitly false. Gates with true or no flag are dropped, and all other top-level keys
         * are discarded. For example, gates {a:{hasErrors:false}, b:{hasErrors:true}} becomes
         * gates {a:{hasErrors:false}}. A non-empty input always yields a non-empty result, even if
         * no gates survive.
         */
        fun removeErrors(response: Map<String, JsonElement>): Map<String, JsonElement> {
            // An empty input is returned as is, so the caller's isNotEmpty check skips the data
            // source update.
            if (response.isEmpty())
                return response

            val returnGaterResponse = linkedMapOf<String, JsonElement>()
            val populateGaterInfoForGates = linkedMapOf<String, JsonObject>()
            response[GATES]?.jsonObject?.keys?.forEach { gateName ->
                val gateInfo = response[GATES]?.jsonObject?.get(gateName)?.jsonObject
                gateInfo?.get(HAS_ERRORS)?.jsonPrimitive?.boolean?.takeIf { it == false }
                        ?.run {
                            populateGaterInfoForGates[gateName] = gateInfo
                        }
            }

            returnGaterResponse[GATES] = JsonObject(populateGaterInfoForGates)

            return returnGaterResponse
        }
    }
}
