/*
 * Immutable value holder that implements MarketingCloudPushCompat entirely through constructor
 * properties, so equals, hashCode and copy cover all thirteen fields.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.EnvironmentCompat
import com.salesforce.obnerex.facade.api.MarketingCloudPushCompat

/**
 * No property has a default, so every string, boolean flag and the environment must be supplied.
 */
data class PublisherMarketingCloudPushCompat(
    override val appId: String,
    override val cloudServerUrl: String,
    override val accessToken: String,
    override val marketingId: String,
    override val firebaseSenderId: String,
    override val firebaseApplicationId: String,
    override val firebaseApiKey: String,
    override val firebaseProjectId: String,
    override val delayRegistrationUntilContactKeyIsSet: Boolean,
    override val delayPushPermissionDialog: Boolean,
    override val inbox: Boolean,
    override val location: Boolean,
    override val environment: EnvironmentCompat,
) : MarketingCloudPushCompat
