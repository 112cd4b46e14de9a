package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Whether the security SDK is turned on for the app.
 */
interface SecuritySdkCompat : Serializable {
    /**
     * A plain Boolean keeps implementations of this Serializable interface easy to serialize.
     */
    val enabled: Boolean
}
