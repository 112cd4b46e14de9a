package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.SecuritySdkCompat

/**
 * Implementation of [SecuritySdkCompat] for ProtocolBuffer data.
 * see SecuritySdkCompat for details
 */
data class PublisherSecuritySdkCompat(
    override val enabled: Boolean
) : SecuritySdkCompat
