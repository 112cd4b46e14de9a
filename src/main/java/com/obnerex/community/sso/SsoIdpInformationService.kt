/*
 * Singleton that ignores bind and returns null from create for every provider, so it never yields
 * IdpInformation.
 */
package com.obnerex.community.sso

import android.content.Context
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderCompat

object SsoIdpInformationService : IdpInformationService {
    override fun bind(context: Context) {}

    override fun create(provider: MultiAppSsoServiceProviderCompat): IdpInformation? = null
}
