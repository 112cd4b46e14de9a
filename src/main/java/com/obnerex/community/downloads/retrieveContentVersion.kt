/*
 * Fetches a content version record by id and decodes its JSON stream into download file values, or
 * returns null when the response data is null.
 */
package com.obnerex.community.downloads

import com.obnerex.community.json.mapper
import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.sfdcid.SfdcId
import java.io.InputStream
import kotlinx.serialization.json.decodeFromStream

private suspend fun retrieveContentVersion(
    request: CallWithNetworkRequest,
    impl: DownloadRequestProcessorImpl,
    objectType: String,
    id: SfdcId,
    fields: Array<out String>
): DownloadRequestProcessorImpl.FileValues.DownloadFileValues? {
    request.updateRestClient()

    val contentVersionRequest = impl.retrieveRequest(objectType, id.toString(), *fields)

    val response = request.sendSyncForStream(contentVersionRequest)

    // Only a null body yields null; an empty or non-JSON body reaches the decoder, which throws.
    return if (response.data != null) {
        val data = response.data

        mapper.decodeFromStream<DownloadRequestProcessorImpl.FileValues.DownloadFileValues>(data as InputStream)
    } else {
        null
    }
}
