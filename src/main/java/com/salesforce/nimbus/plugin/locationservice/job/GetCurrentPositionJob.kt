/*
 * Asks the fused location client for one current location and reports it through a callback taking
 * a result and a failure, where each call here passes exactly one of them non-null. Calling run
 * starts the request; failToRun instead cancels the shared token and reports the failure mapped
 * from its code.
 */
package com.salesforce.nimbus.plugin.locationservice.job

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.salesforce.nimbus.plugin.locationservice.LocationResult
import com.salesforce.nimbus.plugin.locationservice.LocationServiceFailure
import com.salesforce.nimbus.plugin.locationservice.LocationServiceFailureCode
import com.salesforce.nimbus.plugin.locationservice.LocationServiceOptions
import com.salesforce.nimbus.plugin.locationservice.R

internal class GetCurrentPositionJob(
    private val locationClient: FusedLocationProviderClient,
    pluginOption: LocationServiceOptions?,
    context: Context,
    private val callback: (result: LocationResult?, failure: LocationServiceFailure?) -> Unit
) : GpsJob(pluginOption, context) {
    /**
     * One token shared by the request and by both cancel paths, so failToRun or the failure
     * listener can cancel a pending request.
     */
    private val cancellationTokenSource = CancellationTokenSource()

    override fun run() {
        getLocation()
    }

    override fun failToRun(failureCode: LocationServiceFailureCode) {
        cancellationTokenSource.cancel()
        callback(null, getLocationServiceFailureFromFailureCode(failureCode))
    }

    private fun getLocation() {
        // Null options count as false, so only an explicit true selects high accuracy; anything
        // else uses balanced power.
        val priority =
            if (pluginOption?.enableHighAccuracy == true) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        val result = locationClient.getCurrentLocation(priority, cancellationTokenSource.token)
        // A successful task may still carry a null location, which is reported as an
        // unknown-reason failure with the localized location-null message.
        result.addOnSuccessListener { location ->
            if (location != null) {
                callback(LocationResult.from(location), null)
            } else {
                callback(
                    null,
                    LocationServiceFailure.unknownReason(
                        Exception(context.getString(R.string.nimbus_location_service_locationNull))
                    )
                )
            }
        }
        // Any task error is passed through unchanged as an unknown-reason failure.
        result.addOnFailureListener { e ->
            cancellationTokenSource.cancel()
            callback(null, LocationServiceFailure.unknownReason(e))
        }
    }
}
