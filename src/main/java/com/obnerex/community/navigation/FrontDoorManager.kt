/*
 * Declares one suspending call that takes a URI and returns a URI.
 */
package com.obnerex.community.navigation

import java.net.URI

interface FrontDoorManager {
    suspend fun frontDoorIfNeeded(url: URI): URI
}
