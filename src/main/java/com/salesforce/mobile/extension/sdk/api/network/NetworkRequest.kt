package com.salesforce.mobile.extension.sdk.api.network

/**
 * A request to a path of the user's instance, with its query parameters.
 */
data class NetworkRequest(
    val method: Method,
    val path: String,
    val queryParams: Map<String, String>? = null
) {
    /**
     * GET is the only method a request can use.
     */
    enum class Method {
        GET
    }
}
