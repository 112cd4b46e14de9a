/*
 * Fetches a document record by id and decodes its streamed JSON reply into document file values,
 * returning null when no body comes back.
 */
package com.obnerex.community.downloads

import com.obnerex.community.json.mapper
import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.sfdcid.SfdcId
import java.io.InputStream
import kotlinx.serialization.json.decodeFromStream

private suspend fun retrieveDocument(
    request: CallWithNetworkRequest,
    impl: DownloadRequestProcessorImpl,
    objectType: String,
    id: SfdcId,
    fields: Array<out String>
): DownloadRequestProcessorImpl.FileValues.DocumentFileValues? {
    // The rest client is updated before the retrieve request is built and sent, so each call
    // repeats that step.
    request.updateRestClient()

    val documentRequest = impl.retrieveRequest(objectType, id.toString(), *fields)

    val response = request.sendSyncForStream(documentRequest)

    return if (response.data != null) {
        val data = response.data

        mapper.decodeFromStream<DownloadRequestProcessorImpl.FileValues.DocumentFileValues>(data as InputStream)
    } else {
        null
    }
}
