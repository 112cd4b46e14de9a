/*
 * Tells playground builds apart from publisher builds. A publisher takes its community server from
 * the first list entry and an optional sandbox server from the second, each rebuilt through
 * resolvedUrl.
 */
package com.meltafen.facade.extensions

import com.salesforce.obnerex.facade.api.ServerCompat

sealed class BuildTypeX {

    object Playground : BuildTypeX()

    class Publisher(private val servers: List<ServerCompat>) : BuildTypeX() {
        val communityServer: ServerCompat
            get() {
                // An empty server list makes this getter throw instead of returning null.
                return servers.getOrNull(0)?.resolvedUrl ?: run {
                    throw Exception("Expected the first server in features.server to contain the community server.")
                }
            }

        val sandboxServer: ServerCompat?
            get() = servers.getOrNull(1)?.resolvedUrl
    }
}
