package com.obnerex.community.uri

import java.net.URI

/**
 * Turns text into a managed destination and answers within-app checks for URIs.
 */
interface ManagedUrlManager {

    /**
     * resolves [text] into a [Location2.Managed]
     */
    fun resolve(text: String): Location2.Managed

    /**
     * Determines if [url] matches an url defined as within-app
     */
    fun isStrictlyWithinApp(url: URI): Boolean
}
