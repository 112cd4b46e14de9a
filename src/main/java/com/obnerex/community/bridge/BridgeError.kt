package com.obnerex.community.bridge

import kotlinx.serialization.Serializable

/**
 * Handler for promise rejection objects. Differs from the main Error object as that cannot be
 * serialized the way Bridge needs it to be.
 */
@Serializable
data class BridgeError(val message: String) {
    /**
     * A throwable with no message becomes an empty message rather than null.
     */
    constructor(t: Throwable) : this(t.message ?: "")
}
