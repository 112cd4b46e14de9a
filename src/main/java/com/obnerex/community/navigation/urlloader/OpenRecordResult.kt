/*
 * Outcomes of opening a record: opened with its page reference and URL, not opened, still opening,
 * or authentication required.
 */
package com.obnerex.community.navigation.urlloader

import java.net.URI

sealed class OpenRecordResult {
    sealed class RecordNotOpened : OpenRecordResult() {
        object NotOpened : RecordNotOpened()
        object Opening : RecordNotOpened()
    }

    data class OpenedRecord(val pageRef: String, val url: URI) : OpenRecordResult()
    object AuthRequired : OpenRecordResult()
}
