package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.ServerCompat

/**
 * An implementation of [ServerCompat] for ProtocolBuffers data.
 */
data class PublisherServerCompat(
    override val url: String,
    override val isLwr: Boolean,
    override val hasSlashS: Boolean,
    override val label: String,
) : ServerCompat
