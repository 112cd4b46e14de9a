/*
 * Fetches one record by type, id and chosen fields, then decodes the streamed JSON body into a
 * KnowledgeArticleVersion, or returns null if no body came back.
 */
package com.obnerex.community.downloads

import com.obnerex.community.json.mapper
import com.obnerex.community.service.CallWithNetworkRequest
import com.obnerex.community.sfdcid.SfdcId
import kotlinx.serialization.json.decodeFromStream

suspend fun CallWithNetworkRequest.retrieveKnowledgeArticleVersion(
	downloadRequestProcessorImpl: DownloadRequestProcessorImpl,
	objectType: String,
	id: SfdcId,
	vararg fields: String
) : DownloadRequestProcessorImpl.KnowledgeArticleVersion? {
	updateRestClient()
	val restRequest = downloadRequestProcessorImpl.retrieveRequest(objectType, id.toString(), *fields)
	val stream = this.sendSyncForStream(restRequest).data ?: return null

	// A body that does not match the class throws rather than yielding null.
	return mapper.decodeFromStream(DownloadRequestProcessorImpl.KnowledgeArticleVersion.serializer(), stream)
}
