/*
 * Fetches a content document record by id with the given fields and decodes its streamed JSON
 * response, giving null if the response has no body.
 */
package com.obnerex.community.downloads

import com.obnerex.community.json.mapper
import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.sfdcid.SfdcId
import java.io.InputStream
import kotlinx.serialization.json.decodeFromStream

private suspend fun retrieveContentDocument(
    request: CallWithNetworkRequest,
    impl: DownloadRequestProcessorImpl,
    objectType: String,
    id: SfdcId,
    fields: Array<out String>
): DownloadRequestProcessorImpl.ContentDocument? {
    request.updateRestClient()

    // The id goes in as its string form and fields are spread back into varargs.
    val retrieveRequest = impl.retrieveRequest(objectType, id.toString(), *fields)

    val response = request.sendSyncForStream(retrieveRequest)

    return if (response.data != null) {
        val data = response.data

        mapper.decodeFromStream<DownloadRequestProcessorImpl.ContentDocument>(data as InputStream)
    } else {
        null
    }
}
