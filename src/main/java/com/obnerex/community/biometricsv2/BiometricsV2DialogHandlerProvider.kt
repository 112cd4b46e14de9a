/*
 * Chooses which biometrics V2 dialog handler callers get. The real
 * CommunitiesBiometricsV2DialogHandler is returned only when the V2 flag is on and the user
 * manager reports a logged-in state; otherwise a no-op handler is returned. The flag and user
 * manager default to global state unless callers pass them in.
 */
package com.obnerex.community.biometricsv2

import android.content.Context

import com.obnerex.community.activity.login.ShowLoginActivityObserver
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.model.AuthState
import com.obnerex.community.service.UserManager

internal object BiometricsV2DialogHandlerProvider {
    fun getInstance(
        context: Context,
        communitiesBiometricsService: CommunitiesBiometricsService?,
        isBiometricsV2Enabled: Boolean = ShowLoginActivityObserver.isBiometricsV2Enabled(),
        userManager: UserManager = GlobalServices.userManager,
    ): BiometricsV2DialogHandler {
        // For example, with the flag on but authState not IsLoggedIn, this returns
        // NoOpBiometricsV2DialogHandler.
        return if (isBiometricsV2Enabled && userManager.authState == AuthState.IsLoggedIn) {
            CommunitiesBiometricsV2DialogHandler(context, communitiesBiometricsService)
        } else {
            NoOpBiometricsV2DialogHandler()
        }
    }
}
