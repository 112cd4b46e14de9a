package com.obnerex.community.downloads

import com.obnerex.community.marker.setErrorReason
import com.obnerex.community.sfdcid.SfdcId
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

// Error marker for an id whose entity type is not supported.
@Suppress("unused")
object UnknownEntityTypeErrorReason {
    /**
     * Returns a lambda so the reason is applied later to whichever event builder receives it; the
     * id appears in the text.
     */
    operator fun invoke(id: SfdcId) = { event: InstrumentationEventBuilder ->
        event.setErrorReason("UnknownEntityType: $id")
    }
}
