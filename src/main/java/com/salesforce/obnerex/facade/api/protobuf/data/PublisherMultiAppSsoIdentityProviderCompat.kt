/*
 * Identity provider value described by a single scheme string.
 */
package com.salesforce.obnerex.facade.api.protobuf.data

import com.salesforce.obnerex.facade.api.MultiAppSsoIdentityProviderCompat

data class PublisherMultiAppSsoIdentityProviderCompat(
    override val scheme: String
) : MultiAppSsoIdentityProviderCompat {
    /**
     * Any non-empty scheme, even whitespace only, counts as present.
     */
    override val isPresent: Boolean
        get() = scheme.isNotEmpty()
}
