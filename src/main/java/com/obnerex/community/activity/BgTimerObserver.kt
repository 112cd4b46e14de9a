/*
 * Forwards both BgTimer members to a private BgTimerImpl over the given DataStore, which defaults
 * to the application's global data, so the persisted stop time is the only state.
 */
package com.obnerex.community.activity

import androidx.datastore.core.DataStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.datastore.getGlobalData
import com.obnerex.community.proto.GlobalData

/**
 * Lifecycle observer that records the stop time in [onStop] and exposes it through [BgTimer].
 */
abstract class BgTimerObserver(
    data: DataStore<GlobalData> = getGlobalData(GlobalServices.application),
) : DefaultLifecycleObserver, BgTimer {
    private val bgTimer = BgTimerImpl(data)
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The overriding setter writes this into bgTimer; a stop at 1000 ms read at 4000 ms gives
        // timeInBackgroundMs 3000.
        stopTimeMs = GlobalServices.nowInMs
    }

    override var stopTimeMs: Long
        get() = bgTimer.stopTimeMs
        set(value) { bgTimer.stopTimeMs = value }

    override val timeInBackgroundMs: Long
        get() = bgTimer.timeInBackgroundMs
}
