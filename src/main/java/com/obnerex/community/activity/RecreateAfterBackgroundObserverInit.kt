/*
 * Stateless factory that builds a new RecreateAfterBackgroundObserver each time it is invoked.
 */
package com.obnerex.community.activity

object RecreateAfterBackgroundObserverInit : () -> RecreateAfterBackgroundObserver {
    override fun invoke() = RecreateAfterBackgroundObserver()
}
