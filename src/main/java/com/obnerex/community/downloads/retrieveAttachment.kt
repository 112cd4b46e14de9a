/*
 * Fetches one attachment record over REST and decodes the streamed JSON body into attachment file
 * values, returning null when the response carries no data.
 */
package com.obnerex.community.downloads

import com.obnerex.community.json.mapper
import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.sfdcid.SfdcId
import java.io.InputStream
import kotlinx.serialization.json.decodeFromStream

private suspend fun retrieveAttachment(
    request: CallWithNetworkRequest,
    impl: DownloadRequestProcessorImpl,
    objectType: String,
    id: SfdcId,
    fields: Array<out String>
): DownloadRequestProcessorImpl.FileValues.AttachmentFileValues? {
    request.updateRestClient()

    val attachmentRequest = impl.retrieveRequest(objectType, id.toString(), *fields)

    val response = request.sendSyncForStream(attachmentRequest)

    return if (response.data != null) {
        val data = response.data

        // The cast throws if data is not an InputStream, and malformed JSON throws from the
        // decoder instead of giving null.
        mapper.decodeFromStream<DownloadRequestProcessorImpl.FileValues.AttachmentFileValues>(data as InputStream)
    } else {
        null
    }
}
