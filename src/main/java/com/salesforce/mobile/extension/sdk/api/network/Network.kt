package com.salesforce.mobile.extension.sdk.api.network

/**
 * Interface providing support for network requests made on the native side.
 */
interface Network {

    /**
     * perform the request; completion gets the response, and the error when the request failed.
     */
    fun perform(request: NetworkRequest, completion: (NetworkResponse, Throwable?) -> Unit)
}
