/*
 * Contract that binds with a Context and maps a provider to IdpInformation, or null.
 */
package com.obnerex.community.sso

import android.content.Context
import com.salesforce.obnerex.facade.api.MultiAppSsoServiceProviderCompat

interface IdpInformationService {
    fun bind(context: Context)

    fun create(provider: MultiAppSsoServiceProviderCompat): IdpInformation?
}
