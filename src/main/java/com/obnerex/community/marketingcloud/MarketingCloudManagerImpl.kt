/*
 * Implements MarketingCloudManager with fixed results. Both flows keep their initial values,
 * isMarketingCloudPush and isLocationEnabled return false for any input, and every other method
 * returns without doing anything. The constructor keeps its arguments, but no method body reads
 * them.
 */
package com.obnerex.community.marketingcloud

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.obnerex.community.deeplink.DeepLinkManager
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.permissions.Permission
import com.obnerex.community.prominentdisclosures.ProminentDisclosureManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class MarketingCloudManagerImpl(
    private val application: Application,
    private val marketingCloudItems: Any,
    private val marketingCloudProfileIdProvider: Any,
    private val firebaseDelegate: Any,
    private val notificationCustomizationOptions: Any,
    private val deepLinkManager: DeepLinkManager,
    private val prominentDisclosureManager: ProminentDisclosureManager,
    coroutineScope: CoroutineScope,
    markerScope: MarkerScope<GlobalMarker>
) : MarketingCloudManager {

    /**
     * Exposed as a read-only StateFlow and never written here, so collectors only ever receive
     * null.
     */
    override val profileId: StateFlow<String?> = MutableStateFlow(null)
    /**
     * Likewise fixed, so status stays Unknown and never reaches Ready or Disabled.
     */
    override val status: StateFlow<MarketingCloudStatus> =
        MutableStateFlow(MarketingCloudStatus.Unknown)

    override suspend fun enableSdk(key: MarketingCloudKey) {}

    override suspend fun disable() {}

    override fun updateContactKey() {}

    override fun enablePush() {}

    override fun disableGeofencePush() {}

    /**
     * False for every payload, even an empty map.
     */
    override fun isMarketingCloudPush(data: Map<String, String>): Boolean = false

    override fun handleMessage(message: Map<String, String>) {}

    /**
     * False for every key, including Production.
     */
    override fun isLocationEnabled(key: MarketingCloudKey): Boolean = false

    override fun enableGeofencePush() {}

    override fun registerForGeofencePushIfNeeded(
        locationPermission: Permission,
        activity: FragmentActivity
    ) {}
}
