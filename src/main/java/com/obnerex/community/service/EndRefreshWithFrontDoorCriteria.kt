/*
 * Callable that fills an end instrumentation event with error attributes from the global user
 * manager, using the refresh cause's enum name as error code and no reason.
 */
package com.obnerex.community.service

import com.obnerex.community.ailtn.buildErrorEvent
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.SessionRefreshCause
import com.obnerex.community.marker.setEventAttributes
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

internal class EndRefreshWithFrontDoorCriteria(
        private val cause: SessionRefreshCause
) : (InstrumentationEventBuilder) -> Unit {
    override fun invoke(end: InstrumentationEventBuilder) {
        end.setEventAttributes(buildErrorEvent(GlobalServices.userManager, errorReason = null, errorCode = cause.name))
    }
}
