/*
 * Keeps the bound FacadeCompat; reading facade before bindFacade throws, and rebinding replaces
 * it.
 */
package com.obnerex.community.service

import com.salesforce.obnerex.facade.api.FacadeCompat

class FacadeServiceImpl : FacadeService {

    override lateinit var facade: FacadeCompat

    override fun bindFacade(facade: FacadeCompat) {
        this.facade = facade
    }
}
