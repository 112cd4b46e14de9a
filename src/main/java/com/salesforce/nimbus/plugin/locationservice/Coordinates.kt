package com.salesforce.nimbus.plugin.locationservice

import kotlinx.serialization.Serializable

/**
 * A position as the page's geolocation API names it: degrees, metres, metres per second.
 */
@Serializable
public data class Coordinates(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val altitude: Double,
    val altitudeAccuracy: Float,
    val speed: Float,
    val speedAccuracy: Float,
    val heading: Float,
    val headingAccuracy: Float,
)
