/*
 * Turns app lifecycle callbacks into global markers and session-update control on the user
 * manager. Each marker is recorded through GlobalServices.globalLaunch using the mark function
 * delegated to the supplied MarkerScope. Session starts and stops run in BackgroundScope, so
 * neither kind of work runs inside the lifecycle callback itself.
 */
package com.obnerex.community.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.MarkerScope
import com.obnerex.community.scopes.BackgroundScope
import kotlinx.coroutines.launch

/** This [DefaultLifecycleObserver] handles changes in app state */
class BackgroundForegroundObserver(
    markerScope: MarkerScope<GlobalMarker>,
) : DefaultLifecycleObserver, MarkerScope<GlobalMarker> by markerScope {

    /**
     * A cold launch runs onCreate and then onStart, so startSessionUpdates is requested twice in a
     * row.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        GlobalServices.globalLaunch { mark(GlobalMarker.MainCreated) }
        BackgroundScope.launch { GlobalServices.userManager.startSessionUpdates(); }
    }

    /**
     * Pairs with onStart: going to the background stops session updates, and returning to the
     * foreground restarts them.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        GlobalServices.globalLaunch { mark(GlobalMarker.MainBackgrounded) }
        BackgroundScope.launch { GlobalServices.userManager.stopSessionUpdates(); }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        GlobalServices.globalLaunch { mark(GlobalMarker.MainForegrounded) }
        BackgroundScope.launch { GlobalServices.userManager.startSessionUpdates(); }
    }

    /**
     * Records only the marker, because the onStop that precedes destruction has already stopped
     * session updates.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        GlobalServices.globalLaunch { mark(GlobalMarker.MainDestroyed) }
    }
}
