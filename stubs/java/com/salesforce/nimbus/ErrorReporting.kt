// Stand-in for the page-bridge runtime (Nimbus), written from the app's calls.
package com.salesforce.nimbus

/**
 * Something that reports the [Error]s it meets to an optional handler.
 */
interface ErrorReporting {
    /** Called with each error; the result says whether the handler dealt with it. */
    var errorHandler: ((error: Error) -> Boolean)?
}
