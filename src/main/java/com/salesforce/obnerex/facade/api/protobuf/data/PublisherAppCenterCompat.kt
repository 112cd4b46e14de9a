package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.AppCenterCompat

/**
 * Immutable AppCenterCompat holding an app secret, name and owner. Equality and hashing use all
 * three strings.
 */
data class PublisherAppCenterCompat(
    override val appSecret: String,
    override val name: String,
    override val owner: String
) : AppCenterCompat
