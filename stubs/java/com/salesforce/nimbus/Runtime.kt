// Stand-in for the page-bridge runtime (Nimbus), written from the app's calls.
package com.salesforce.nimbus

/**
 * The JavaScript side a [Binder] is bound to: the engine itself and a way to call a page
 * function with arguments already encoded for that engine.
 */
interface Runtime<JavascriptEngine, EncodedType> {
    fun getJavascriptEngine(): JavascriptEngine?

    /** Calls the page function [functionName] with [args]; no result comes back. */
    fun invoke(functionName: String, args: Array<EncodedType>)
}
