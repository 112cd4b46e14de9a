/*
 * Runs a service's host-app enablement check synchronously on the caller's thread and returns its
 * result. With no check set, the service counts as enabled.
 */
package com.salesforce.nimbus.platform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

public fun NimbusNativeService.serviceIsEnabled(additionalInfo: Map<String, Any>? = null): EnablementCheckResult {
    val hostAppEnablementCheckFunction = this.enablementCheck
    if (hostAppEnablementCheckFunction == null) {
        // no enablement check has been set
        return EnablementCheckResult.success()
    }

    // This value is returned if the check finishes without calling its callback: a
    // PLUGIN_NOT_ENABLED failure.
    var enablementResult: EnablementCheckResult = EnablementCheckResult.failure("", ServiceAccessException.ExceptionKind.PLUGIN_NOT_ENABLED)
    runBlocking {
        // The check runs on the IO dispatcher. An exception it throws replaces any result already
        // delivered through the callback.
        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                hostAppEnablementCheckFunction.invoke(
                    additionalInfo,
                    fun (result: EnablementCheckResult) {
                        enablementResult = result
                    }
                 )
            } catch (e: Throwable) {
                // capture all thrown errors from enablementCheck as "UNEXPECTED"
                enablementResult = EnablementCheckResult.failure(e, ServiceAccessException.ExceptionKind.UNEXPECTED)
            }
        }
        // join waits only until invoke itself returns or throws, so a callback that fires later
        // from another thread is not awaited and its result is missed.
        job.join()
    }
    return enablementResult
}
