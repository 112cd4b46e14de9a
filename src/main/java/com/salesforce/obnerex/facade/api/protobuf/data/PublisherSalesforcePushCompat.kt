package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.SalesforcePushCompat

/**
 * Implementation of [SalesforcePushCompat] for ProtocolBuffer data.
 *
 * [senderId] is the sender ID to register push notifications with.
 */
data class PublisherSalesforcePushCompat(
    override val senderId: String
): SalesforcePushCompat
