package com.obnerex.community.activity

import androidx.datastore.core.DataStore
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.proto.GlobalData

/**
 * Keeps the time the app was stopped in [GlobalData] and reports how long it has been in the
 * background since then.
 */
class BgTimerImpl(data: DataStore<GlobalData>) : BgTimer {
    override var stopTimeMs: Long by StopTimeMsProperty(data)

    override val timeInBackgroundMs: Long
        get() =
            if (stopTimeMs != 0L) GlobalServices.nowInMs - stopTimeMs
            else 0L
}
