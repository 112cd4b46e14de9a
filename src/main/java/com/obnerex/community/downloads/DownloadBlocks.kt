package com.obnerex.community.downloads

import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.sfdcid.SfdcId
import com.salesforce.androidsdk.analytics.model.InstrumentationEventBuilder

/**
 * Retrieves the given fields of one record and decodes them as [T]; null when the response has
 * no data.
 */
internal suspend inline fun <reified T> retrieveBlock(
    call: CallWithNetworkRequest,
    impl: DownloadRequestProcessorImpl,
    objectType: String,
    id: SfdcId,
    fields: Array<String>
): T? = call.retrieveStreamed(impl, objectType, id, *fields)

/**
 * The reason is built from id and then applied to this builder.
 */
internal fun InstrumentationEventBuilder.unsupportedFileBlock(id: SfdcId) = UnknownEntityTypeErrorReason(id)(this)

/**
 * The reason is built from t and then applied to this builder.
 */
internal fun InstrumentationEventBuilder.findFileErrorBlock(t: Throwable) = ErrorReasonFromThrowable(t)(this)
