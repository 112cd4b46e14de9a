package com.salesforce.obnerex.facade.api

import java.io.Serializable

/**
 * Server information.
 *
 * @property url                                 The URL to make requests to.
 * @property label                               The human-friendly label for the server.
 * @property isLwr                               If true, then this corresponds to a LWR API.
 * @property hasSlashS                           If true, then this server has a /s/ path.
 */
interface ServerCompat : Serializable {

    val url: String
    val label: String
    val isLwr: Boolean
    /**
     * hasSlashS is a separate flag from isLwr, so the two are independent of each other.
     */
    val hasSlashS: Boolean
}
