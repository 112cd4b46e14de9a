package com.obnerex.community.marketingcloud.firebase

import android.content.Context
import com.salesforce.obnerex.facade.api.MarketingCloudPushCompat
import kotlinx.coroutines.flow.Flow

/**
 * Sets up and removes the Firebase app that Marketing Cloud pushes arrive through.
 */
interface FirebaseDelegate {
    val tokenUpdates: Flow<*>

    fun initialize(appContext: Context, marketingCloud: MarketingCloudPushCompat, name: String)

    fun delete(appContext: Context)
}
