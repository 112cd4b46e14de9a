package com.obnerex.community.navigation.urlloader

import java.net.URI

/**
 * Loads a navigation position's page in a given mode, or opens a record on a start page, and
 * reports how it went.
 */
interface UrlLoader2 {
    suspend fun loadUrl(mode: LoadUrlMode): LoadUrlResult

    /**
     * pageRef is opened on startPage; the result tells how that went.
     */
    suspend fun openRecord(pageRef: String, startPage: URI): OpenRecordResult

    suspend fun reset()
}
