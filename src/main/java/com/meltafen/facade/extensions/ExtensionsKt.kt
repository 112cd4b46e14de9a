/*
 * Converts server URLs between a login form and a community form, and works out a facade's build
 * type from its app id. toCommunity first runs toLogin to strip any trailing slash or /s suffix,
 * then appends '/' or '/s/'. The build type is recomputed on every access, and the boolean helpers
 * are all derived from it.
 */
@file:JvmName("ExtensionsKt")

package com.meltafen.facade.extensions

import com.salesforce.obnerex.facade.api.FacadeCompat
import com.salesforce.obnerex.facade.api.ServerCompat
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

@Throws(MalformedURLException::class, URISyntaxException::class)
fun URI.toLogin(hasSlashS: Boolean): URI {
    // Only the protocol, host, port and path are carried over, so any query or fragment is
    // dropped.
    val url = this.toURL()
    val scheme = url.protocol
    val host = url.host
    val port = url.port
    val path = url.path.removeSlashSIfRequired(hasSlashS)
    return URL(scheme, host, port, path).toURI()
}

fun URI.toCommunity(hasSlashS: Boolean): URI {
    val url = this.toURL()
    val scheme = url.protocol
    val host = url.host
    val port = url.port
    // Example with hasSlashS true: the path /c/s/home becomes /c in toLogin, then /c/s/ here.
    val path = this.toLogin(hasSlashS).rawPath.addSlashSIfRequired(hasSlashS)
    return URL(scheme, host, port, path).toURI()
}

private fun String.removeSlashSIfRequired(hasSlashS: Boolean): String {
    return if (hasSlashS) {
        // Removes a trailing slash, or an ending /s segment together with everything after it; /S
        // also matches.
        trim().replace("(/$)|(/s(/.*)?$)".toRegex(RegexOption.IGNORE_CASE), "")
    } else {
        trim().replace("/$".toRegex(RegexOption.IGNORE_CASE), "")
    }
}

private fun String.addSlashSIfRequired(hasSlashS: Boolean): String {
    return if (hasSlashS) {
        "${this}/s/"
    } else {
        "$this/"
    }
}

/**
 * Uses hasSlashS as given, so when it is false a url ending in /s/ comes back ending in /s.
 */
val ServerCompat.loginUrl: URI
    @Throws(MalformedURLException::class, URISyntaxException::class)
    get() = URI(url).toLogin(hasSlashS)

private val PLAYGROUND_APP_ID_PREFIXES = listOf(
    "com.obnerex.mycommunity.playgroundcommunity",
    "com.obnerex.mycommunity.publisherplayground",
    "com.obnerex.mycommunity.devplayground"
)

/**
 * Playground builds are recognised by their app id prefix; every other build is a publisher build.
 */
val FacadeCompat.buildTypeX: BuildTypeX
    get() {
        // This is a prefix match, so any app id that begins with a listed entry counts as a
        // playground.
        return if (PLAYGROUND_APP_ID_PREFIXES.any { appId.startsWith(it) }) {
            BuildTypeX.Playground
        } else {
            BuildTypeX.Publisher(servers)
        }
    }

/**
 * The forms callers use besides the property: `facade.getBuildTypeX()` and `getBuildTypeX(facade)`.
 */
@JvmName("buildTypeXOf")
fun FacadeCompat.getBuildTypeX(): BuildTypeX = buildTypeX

/**
 * Without distinct JVM names, both forms would compile to the same static
 * getBuildTypeX(FacadeCompat) signature.
 */
@JvmName("buildTypeXFor")
fun getBuildTypeX(facade: FacadeCompat): BuildTypeX = facade.buildTypeX

fun FacadeCompat.publisherOrNull(): BuildTypeX.Publisher? = buildTypeX as? BuildTypeX.Publisher

fun FacadeCompat.playgroundOrNull(): BuildTypeX.Playground? = buildTypeX as? BuildTypeX.Playground

val FacadeCompat.isPublisher: Boolean
    get() = buildTypeX is BuildTypeX.Publisher

val FacadeCompat.isPlayground: Boolean
    get() = buildTypeX is BuildTypeX.Playground

val FacadeCompat.isLWR: Boolean
    get() {
        return if (buildTypeX is BuildTypeX.Publisher) {
            // A property with a custom getter cannot be smart-cast, so it is cast explicitly here
            // and recomputed.
            val publisher = buildTypeX as BuildTypeX.Publisher
            // communityServer throws for an empty server list, so this check can throw too.
            publisher.communityServer.isLwr || publisher.sandboxServer?.isLwr == true
        } else {
            false
        }
    }
