package com.salesforce.mobile.extension.sdk.api.logging

/**
 * Interface for bridging the eventing API from native into the
 * WebView.
 */
@Deprecated("The interface would be remove in the next major release, please use `Instrumentation` instead")
interface Eventing {

    /**
     * Bridging the eventing native API
     * [name] The event name.
     */
    fun tagEvent(name: String)

    /**
     * Bridging the eventing native API
     * [name] The event name.
     * [attributes] A map of the event attributes.
     */
    fun tagEvent(name: String, attributes: Map<String, Any>)
}
