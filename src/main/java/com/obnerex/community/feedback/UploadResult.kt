/*
 * Models an upload outcome: success with diagnostic id and link, an error whose reason may be
 * null, or a parse failure carrying its Throwable.
 */
package com.obnerex.community.feedback

import java.net.URI
import java.util.UUID

sealed class UploadResult {
    data class Ok(val diagnosticId: UUID, val diagnosticLink: URI) : UploadResult()
    data class Error(val reason: String?) : UploadResult()
    data class ParseError(val reason: Throwable) : UploadResult()
}
