/*
 * Implements FirebaseDelegate with no behavior: both initialize and delete have empty bodies, and
 * the constructor's dependencies are not used by any member.
 */
package com.obnerex.community.marketingcloud.firebase

import android.content.Context
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.service.UserManager
import com.salesforce.obnerex.facade.api.MarketingCloudPushCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FirebaseDelegateImpl(
    markerScope: MarkerScope<GlobalMarker>,
    private val userManager: UserManager,
    private val coroutineScope: CoroutineScope
) : FirebaseDelegate {

    /**
     * Collectors receive a single null value and then the flow completes, so no token is ever
     * delivered.
     */
    override val tokenUpdates: Flow<*> = flowOf(null)

    override fun initialize(appContext: Context, marketingCloud: MarketingCloudPushCompat, name: String) {
    }

    override fun delete(appContext: Context) {
    }

}
