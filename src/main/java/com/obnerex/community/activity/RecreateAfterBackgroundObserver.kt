/*
 * Sets the inherited stopTimeMs back to 0 after the base class handles its owner's create and
 * destroy events.
 */
package com.obnerex.community.activity

import androidx.lifecycle.LifecycleOwner

class RecreateAfterBackgroundObserver : BgTimerObserver() {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        stopTimeMs = 0
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        stopTimeMs = 0
    }
}
