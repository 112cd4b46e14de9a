/*
 * Stateless callback that tags an instrumentation event builder with a startedOn attribute whose
 * value is activity.onStart.
 */
package com.obnerex.community.activity

import com.obnerex.community.marker.setAttributes
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

internal object StartAttributes : (InstrumentationEventBuilder) -> Unit {
    override fun invoke(builder: InstrumentationEventBuilder) {
        builder.setAttributes(
            "startedOn" to "activity.onStart"
        )
    }
}
