package com.obnerex.community.marker

import com.obnerex.community.push.NotificationType
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

/**
 * Write-only shorthands inside a marker block: assigning sets the matching attributes.
 */
var InstrumentationEventBuilder.pushNotificationType: NotificationType
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setPushNotificationType(value)

/**
 * Reading throws; use only as an assignment target, e.g. errorReason = e.
 */
var InstrumentationEventBuilder.errorReason: Throwable
    get() = throw UnsupportedOperationException("write-only")
    set(value) = setErrorReason(value)
