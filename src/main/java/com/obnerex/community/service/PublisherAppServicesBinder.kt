/*
 * Registers the publisher build's community and sandbox servers as sites, then makes the main site
 * active if no site already is.
 */
package com.obnerex.community.service

import com.meltafen.facade.extensions.BuildTypeX
import com.meltafen.facade.extensions.getBuildTypeX
import com.salesforce.obnerex.facade.api.ServerCompat

/**
 * Auto-binds all the instance servers for the publisher mode
 */
internal class PublisherAppServicesBinder(
    private val facadeService: FacadeService,
    private val siteService: SiteService
) : AppServicesApi {
    /**
     * Resolved on first use from the facade; the cast throws ClassCastException if the facade's
     * build type is not Publisher.
     */
    private val buildTypeX: BuildTypeX.Publisher by lazy {
        getBuildTypeX(facadeService.facade) as BuildTypeX.Publisher
    }

    override fun bindAppServices() {
        upsertServer("com.obnerex.main", buildTypeX.communityServer, false)
        upsertServer("com.obnerex.sandbox", buildTypeX.sandboxServer, false)
        siteService.mutableSites.setActiveIfNoneActive("com.obnerex.main")
    }

    /**
     * A null server is skipped; otherwise its URL and flags become a site of kind CLWR when isLwr
     * holds, else Aura.
     */
    private fun upsertServer(id: String, server: ServerCompat?, setActive: Boolean) {
        server?.let {
            siteService.mutableSites.upsert(
                id,
                it.url,
                it.hasSlashS,
                setActive,
                if (it.isLwr) "CLWR" else "Aura"
            )
        }
    }
}
