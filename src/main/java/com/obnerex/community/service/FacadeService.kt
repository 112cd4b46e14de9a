/*
 * Exposes a FacadeCompat that callers must bind before reading it.
 */
package com.obnerex.community.service

import com.salesforce.obnerex.facade.api.FacadeCompat

interface FacadeService {

    val facade: FacadeCompat

    fun bindFacade(facade: FacadeCompat)
}
