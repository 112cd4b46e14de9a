/*
 * Contract for a Marketing Cloud integration: callers enable or disable the SDK for a key, read
 * profile id and status from two StateFlows, pass incoming push data through isMarketingCloudPush
 * and handleMessage, and turn geofence push on or off.
 */
package com.obnerex.community.marketingcloud

import androidx.fragment.app.FragmentActivity
import com.obnerex.community.permissions.Permission
import kotlinx.coroutines.flow.StateFlow

interface MarketingCloudManager {
    val profileId: StateFlow<String?>
    val status: StateFlow<MarketingCloudStatus>

    suspend fun enableSdk(key: MarketingCloudKey)
    suspend fun disable()
    fun updateContactKey()
    fun enablePush()
    fun disableGeofencePush()

    fun isMarketingCloudPush(data: Map<String, String>): Boolean
    fun handleMessage(message: Map<String, String>)
    fun isLocationEnabled(key: MarketingCloudKey): Boolean
    fun enableGeofencePush()
    fun registerForGeofencePushIfNeeded(
        locationPermission: Permission,
        activity: FragmentActivity
    )

    companion object {
        // A compile-time constant on the companion, so code can read it without holding a manager
        // instance.
        const val REQUEST_LOCATION_PERMISSIONS = 36693
    }
}
