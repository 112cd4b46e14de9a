/*
 * Wraps the outcome of an enablement check, built only through the companion factories since the
 * constructor is private. The factories pair enabled true with a null error, and enabled false
 * with a ServiceAccessException made from either a message or a cause, plus a kind.
 */
package com.salesforce.nimbus.platform

/**
 *  result type for enablement checks: returned by the host app
 */
public data class EnablementCheckResult private constructor(
    val enabled: Boolean,
    val error: ServiceAccessException?
) {
    public companion object {
        public fun success(): EnablementCheckResult =
            EnablementCheckResult(true, null)

        public fun failure(
            message: String,
            kind: ServiceAccessException.ExceptionKind
        ): EnablementCheckResult =
            EnablementCheckResult(false, ServiceAccessException(message, kind))

        public fun failure(
            cause: Throwable,
            kind: ServiceAccessException.ExceptionKind
        ): EnablementCheckResult =
            EnablementCheckResult(false, ServiceAccessException(cause, kind))
    }
}
