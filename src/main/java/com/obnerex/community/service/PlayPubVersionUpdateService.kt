/*
 * Builds version update managers for the Play Pub. AndroidService is implemented by delegation to
 * PlayPubAndroidService. That delegate supplies the context used for the Play Core
 * AppUpdateManager and for the global data behind the dialog timestamp handler. Nothing is cached,
 * so each call makes a new manager with its own AppUpdateManager and handler.
 */
package com.obnerex.community.service

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.update.CommunityVersionUpdateManager
import com.obnerex.community.update.NoOpCommunityVersionUpdateManager
import com.obnerex.community.update.UpdateDialogTimestampHandlerImpl
import com.obnerex.community.update.VersionUpdateConfigModel
import com.obnerex.community.update.VersionUpdateService

object PlayPubVersionUpdateService : AndroidService by PlayPubAndroidService, VersionUpdateService {
    override fun getVersionUpdateManager(
        configModel: VersionUpdateConfigModel,
        markerScope: MarkerScope<GlobalMarker>,
        userManager: UserManager
    ): CommunityVersionUpdateManager {
        return CommunityVersionUpdateManager(
            appUpdateManager = AppUpdateManagerFactory.create(context),
            versionUpdateConfigModel = configModel,
            updateDialogTimestampHandler = UpdateDialogTimestampHandlerImpl(context.getGlobalData()),
            userManager = userManager,
            logger = PlayPubLoggerService.logger,
            markerScope = markerScope
        )
    }

    /**
     * A getter, not a stored value, so each read creates a new no-op manager.
     */
    override val noOpVersionUpdateManager: NoOpCommunityVersionUpdateManager
        get() = NoOpCommunityVersionUpdateManager()
}
