package com.obnerex.community.sso

import android.app.Application
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Never acts as an idp, so the app list starts empty and no fragment is created.
 */
@Suppress("UNUSED_PARAMETER")
class CommunityIdpManager(
    spApps: List<MultiAppSsoServiceProviderCompat>,
    context: Application,
    val markerScope: MarkerScope<GlobalMarker>?,
    val idpManager: Any?
) : IdpManager {
    /**
     * Stays an empty list, so collectors see no apps.
     */
    override val apps: MutableStateFlow<List<IdpInformation>> = MutableStateFlow(ArrayList())
    override val isIdp = false

    /**
     * Null tells callers there is no idp screen to show.
     */
    override fun createFragment(): IdpFragment? = null
}
