package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Egress compatibility enum only.
 *
 * If in the future we care to parse incoming branded
 * apps into the compatibility layer, please feel free to replace this with a complete replication
 * of our app type enumeration, as we did with [MediaAssetTypeCompat].
 */
enum class EnvironmentCompat : Serializable {

    /**
     * UNRECOGNIZED stands for an environment value that has no named constant.
     */
    PRODUCTION, SANDBOX, UNRECOGNIZED;
}
