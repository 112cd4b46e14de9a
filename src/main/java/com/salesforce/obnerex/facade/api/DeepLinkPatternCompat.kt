package com.salesforce.obnerex.facade.api

import java.io.Serializable
import java.net.URI

/**
 * A URI representation of an allowed deep link used within the application.
 */
interface DeepLinkPatternCompat : Serializable {
    /**
     * The platform-agnostic URI of a supported deep link.
     */
    val uri: URI
}
