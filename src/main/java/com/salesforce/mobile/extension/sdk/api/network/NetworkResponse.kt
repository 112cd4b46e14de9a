package com.salesforce.mobile.extension.sdk.api.network

/**
 * The answer to a [NetworkRequest]; body is null when the response had none.
 */
class NetworkResponse(val body: ByteArray? = null)
