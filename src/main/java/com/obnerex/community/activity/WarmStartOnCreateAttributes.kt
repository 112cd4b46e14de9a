/*
 * Tags an instrumentation event as started from activity.onCreate by setting its startedOn
 * attribute.
 */
package com.obnerex.community.activity

import com.obnerex.community.marker.setAttributes
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

internal class WarmStartOnCreateAttributes : Function1<InstrumentationEventBuilder, Unit> {
    override fun invoke(it: InstrumentationEventBuilder) {
        it.setAttributes(
            "startedOn" to "activity.onCreate"
        )
    }
}
