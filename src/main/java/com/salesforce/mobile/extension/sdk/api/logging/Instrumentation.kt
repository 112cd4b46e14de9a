package com.salesforce.mobile.extension.sdk.api.logging

/**
 * Interface providing support for logging instrumentation on the native side.
 */
interface Instrumentation {
    /**
     * Receives each event as one value, so new event fields can be added without changing this
     * signature.
     */
    fun logEvent(event: InstrumentationEvent)
}
