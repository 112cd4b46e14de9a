package com.salesforce.nimbus

/**
 * Error wrapper when an [Error] occurs during the invocation of one of
 * the callbacks provided to a @[JavaScriptMethod]
 */
class CallbackInvocationError(message: String, cause: Throwable? = null) : Error(message, cause)
