package com.salesforce.nimbus

/**
 * A base implementation of a [Bridge].
 */
abstract class DefaultBridge<JavascriptEngine, EncodedType> : Bridge<JavascriptEngine, EncodedType> {
    /**
     * Starts null, so no handler runs until one is assigned.
     */
    override var errorHandler: ((error: Error) -> Boolean)? = null
}
