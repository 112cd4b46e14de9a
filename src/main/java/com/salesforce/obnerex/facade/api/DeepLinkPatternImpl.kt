package com.salesforce.obnerex.facade.api

import java.net.URI

/**
 * A backing implementation of [DeepLinkPatternCompat].
 */
internal data class DeepLinkPatternImpl(override val uri: URI) : DeepLinkPatternCompat {

    /**
     * Generates a [String] representation of the backing [uri].
     */
    override fun toString(): String =
        uri.toString()
}
