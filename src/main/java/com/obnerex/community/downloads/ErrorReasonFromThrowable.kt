/*
 * Wraps a Throwable in a lambda that later sets it as an event builder's error reason.
 */
package com.obnerex.community.downloads

import com.obnerex.community.marker.setErrorReason
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

@Suppress("unused")
object ErrorReasonFromThrowable {
    operator fun invoke(t: Throwable) = { event: InstrumentationEventBuilder ->
        event.setErrorReason(t)
    }
}
