package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.UserPermissionCompat
import com.salesforce.obnerex.facade.api.UserPermissionTypeCompat

/**
 * Implementation of [UserPermissionCompat] for ProtocolBuffer data.
 */
data class PublisherUserPermissionCompat(
    override val type: UserPermissionTypeCompat,
    override val languageCode: String,
    override val description: String
) : UserPermissionCompat
