/*
 * Base for location jobs, holding a context and an id taken from a counter shared by every job.
 * The run, cleanup and failToRun methods do nothing here and are meant to be overridden.
 */
package com.salesforce.nimbus.plugin.locationservice.job

import android.content.Context
import com.salesforce.nimbus.plugin.locationservice.LocationServiceFailure
import com.salesforce.nimbus.plugin.locationservice.LocationServiceFailureCode
import java.util.concurrent.atomic.AtomicInteger

internal open class Job(
    val context: Context
) {
    /**
     * Each construction takes the current counter value and advances it, so ids start at 0.
     */
    val jobId: Int = nextJobId.getAndIncrement()

    open fun run() {

    }

    open fun cleanup() {

    }

    open fun failToRun(failureCode: LocationServiceFailureCode) {

    }

    fun getLocationServiceFailureFromFailureCode(
        code: LocationServiceFailureCode,
        exception: Exception? = null,
    ): LocationServiceFailure {
        // Three codes build their failures from the context; any other code uses its name plus the
        // exception text, or an empty string when no exception is given.
        return when (code) {
            LocationServiceFailureCode.LOCATION_SERVICE_DISABLED ->
                LocationServiceFailure.locationServiceDisabled(context)
            LocationServiceFailureCode.USER_DISABLED_PERMISSION ->
                LocationServiceFailure.userDisabledPermission(context)
            LocationServiceFailureCode.USER_DENIED_PERMISSION ->
                LocationServiceFailure.userDeniedPermission(context)
            else -> LocationServiceFailure(code.name, exception?.toString() ?: "")
        }
    }

    companion object {
        var nextJobId = AtomicInteger(0)
    }
}
