package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Egress compatibility enum only
 *
 * This is not here as a full enumeration expected to be used in our incoming protos, merely here
 * to allow us to send these app types to the client
 * without having to include more compatibility versions than we need at this point.
 *
 * If in the future we care to parse the incoming branded
 * apps into the compatibility layer, or if the list of available apptypes in the UI gets longer,
 * please feel free to replace this with a complete replication of our app type
 * enumeration, like we did with [MediaAssetTypeCompat].
 */

enum class AppTypeCompat : Serializable {
    /**
     * UNRECOGNIZED is the catch-all value for app types that have no named constant.
     */
    SAPP, EXPERIENCE, UNRECOGNIZED;
}
