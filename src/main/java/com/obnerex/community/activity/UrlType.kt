/*
 * Pairs each target URL form with an attrIdx and converts a URI into that form, returning it
 * unchanged for Any.
 */
package com.obnerex.community.activity

import com.meltafen.facade.extensions.toCommunity
import com.meltafen.facade.extensions.toLogin
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException

/**
 * Target form a tested URL is converted to.
 */
enum class UrlType(
    internal val attrIdx: Int
) {
    Any(0),
    Community(1),
    Login(2);

    /**
     * The Community and Login branches may throw the declared URL exceptions.
     */
    @Throws(MalformedURLException::class, URISyntaxException::class)
    fun convert(
        url: URI,
        hasSlashS: Boolean,
    ): URI = when (this) {
        Any -> url
        Community -> url.toCommunity(hasSlashS)
        Login -> url.toLogin(hasSlashS)
    }
}
