package com.obnerex.community.update

import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.service.UserManager

/** Service providing [VersionUpdateManager] instances */
interface VersionUpdateService {
    /** Returns an instance of the [VersionUpdateManager] for the given configuration */
    fun getVersionUpdateManager(configModel: VersionUpdateConfigModel, markerScope: MarkerScope<GlobalMarker>, userManager: UserManager): VersionUpdateManager

    /** Returns an instance of the [VersionUpdateManager] that no-ops */
    val noOpVersionUpdateManager: VersionUpdateManager
}
