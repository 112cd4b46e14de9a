package com.salesforce.nimbus

/**
 * A wrapper for any error that occurred during unmarshalling or any other type of conversion
 */
class DecodingError(message: String, cause: Throwable? = null) : Error(message, cause)
