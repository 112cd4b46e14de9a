package com.obnerex.community.downloads

import com.obnerex.community.sfdcid.SfdcId

/**
 * Resolves a record id to a downloadable file result.
 */
interface DownloadRequestProcessor {
  /**
   * fieldType defaults to null when the caller omits it.
   */
  suspend fun findFile(
    id: SfdcId,
    fieldType: String? = null
  ): FindDownloadableResult
}
