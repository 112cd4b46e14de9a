package com.obnerex.community.webview

/**
 * gackId is nullable, so an error may come without an id.
 */
data class InternalServerError(val gackId: String?)
