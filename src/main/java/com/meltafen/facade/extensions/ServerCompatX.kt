/*
 * A plain data holder for ServerCompat, used by resolvedUrl to return rewritten servers.
 */
package com.meltafen.facade.extensions

import com.salesforce.obnerex.facade.api.ServerCompat

data class ServerCompatX(
    override val url: String,
    override val isLwr: Boolean,
    override val hasSlashS: Boolean,
    override val label: String
) : ServerCompat
