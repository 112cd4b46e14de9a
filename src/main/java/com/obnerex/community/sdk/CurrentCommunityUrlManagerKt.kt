package com.obnerex.community.sdk

import com.meltafen.facade.extensions.toCommunity
import com.obnerex.community.uri.hasSlashS
import com.obnerex.community.uri.uriOrNull
import com.obnerex.community.uri.withoutQueryParams
import com.obnerex.community.uri.withoutSlashS
import java.net.URI
import kotlinx.coroutines.flow.StateFlow

/**
 * Prefix match against the current URL with or without its "/s" segment; a null current URL
 * matches nothing.
 */
internal operator fun StateFlow<URI?>.contains(url: URI): Boolean {
    return value?.let { v ->
        val uriString: String = url.toString()
        val valString: String = v.toString()

        uriString.startsWith(valString) ||
        uriString.startsWith(v.withoutSlashS.toString())
    } ?: false
}

/**
 * Is this string a top-level page of a community?
 *
 * e.g.,
 *
 *     https://mycommunity.example.com/s/topic/0TO0z000000xpdbGAA
 *
 * is not a start page.
 *
 * but
 *
 *     https://mycommunity.example.com/s
 *
 * is.
 *
 * This does not take Community URLs as the basis,
 * but the start page.
 *
 * @param currentCommunityUrl the community site URL to use to determine if this is a start page
 * @return true if this URL represents a community start page
 */
internal fun String.isStartPageOf(currentCommunityUrl: StateFlow<URI?>): Boolean {
    // False when the community URL is null, the string does not parse, or conversion throws; query
    // parameters are ignored in the comparison.
    return currentCommunityUrl.value?.let { communityUri ->
        runCatching {
            communityUri
                .toCommunity(hasSlashS = communityUri.hasSlashS())
                .equals(uriOrNull()?.withoutQueryParams)
        }
    }?.getOrDefault(false) ?: false
}
