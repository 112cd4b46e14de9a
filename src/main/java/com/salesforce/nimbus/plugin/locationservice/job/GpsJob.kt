package com.salesforce.nimbus.plugin.locationservice.job

import android.content.Context
import com.salesforce.nimbus.plugin.locationservice.LocationServiceOptions

/** A [Job] that asks the location provider for a fix with the page's options. */
internal open class GpsJob(
    val pluginOption: LocationServiceOptions?,
    context: Context
) : Job(context)
