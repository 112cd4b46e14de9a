/*
 * Callable that sets attributes on a start instrumentation event: the base attributes built from
 * the global user manager plus a map holding the refresh cause.
 */
package com.obnerex.community.service

import com.obnerex.community.ailtn.buildEventAttr
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.SessionRefreshCause
import com.obnerex.community.marker.setEventAttributes
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

internal class StartRefreshWithFrontDoorCriteria(
        private val cause: SessionRefreshCause
) : (InstrumentationEventBuilder) -> Unit {
    override fun invoke(start: InstrumentationEventBuilder) {
        // The extra map carries only the cause, under the key "cause", as the enum constant's
        // name.
        val attrMap = mutableMapOf<String, String>()
        attrMap["cause"] = cause.name
        start.setEventAttributes(buildEventAttr(userManager = GlobalServices.userManager), attrMap)
    }
}
