@file:JvmName("BuildTypeXKt")

package com.meltafen.facade.extensions

import com.salesforce.obnerex.facade.api.ServerCompat
import java.net.URI

/**
 * If no slash s then this method will "/" terminate the url.
 * If has a slash s then this method will "/s/" terminate the url.
 *
 * A url ending in "/s/" is treated as having a slash s, see [actualSlashS].
 *
 * @return a rewritten ServerCompat where the url contains the missing trailing slash.
 */
val ServerCompat.resolvedUrl: ServerCompat
    get() {
        // A url already ending in "/s/" counts as slash-s even when the hasSlashS flag is false.
        val url = this.url
        val hasSlashS = this.actualSlashS
        val resolvedUrl = URI(url)
            .toCommunity(hasSlashS = hasSlashS).toString()
        val isLwr = this.isLwr
        val label = this.label

        // The returned copy carries the effective slash-s flag, so callers see it without
        // re-checking the url.
        return ServerCompatX(
            url = resolvedUrl,
            isLwr = isLwr,
            hasSlashS = hasSlashS,
            label = label
        )
    }

val ServerCompat.actualSlashS: Boolean
    get() = url.endsWith("/s/") || hasSlashS
