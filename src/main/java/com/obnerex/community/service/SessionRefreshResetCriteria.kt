/*
 * Callable that sets error attributes on an end instrumentation event from the global user
 * manager, using the given error's message as the error code.
 */
package com.obnerex.community.service

import com.obnerex.community.ailtn.buildErrorEvent
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.setEventAttributes
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

internal class SessionRefreshResetCriteria(
        private val error: Error?
) : (InstrumentationEventBuilder) -> Unit {

    override fun invoke(end: InstrumentationEventBuilder) {
        val err = error
        // A null error leaves the builder unchanged, so no error attributes are recorded.
        if (err != null) {
            end.setEventAttributes(buildErrorEvent(GlobalServices.userManager, errorReason = null, errorCode = err.message))
        }
    }
}
