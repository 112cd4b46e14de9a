package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Salesforce push information: the sender id push registration uses.
 */
interface SalesforcePushCompat : Serializable {
    /**
     * Implementations are Serializable, so every field they keep must be serializable too, or
     * writing them fails.
     */
    val senderId: String
}
