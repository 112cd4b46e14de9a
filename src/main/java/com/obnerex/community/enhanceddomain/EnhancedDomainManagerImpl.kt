/*
 * Works out whether a community URL stays on its own host or is redirected elsewhere, sending a
 * network request only for URLs that contain the legacy domain string. testDomain makes one
 * request without following redirects and passes the resulting location to determineDomainType,
 * which compares authorities. By default it stores the result in domainType, which
 * testDomainIfNeeded then reuses. testUrl and updateActiveSite test without storing, and
 * updateActiveSite rewrites the active site's URL and records a marker when a redirect is found.
 */
package com.obnerex.community.enhanceddomain

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.meltafen.facade.extensions.toCommunity
import com.obnerex.community.app.GlobalServices
import com.obnerex.community.marker.GlobalMarker
import com.obnerex.community.marker.setAttributes
import com.obnerex.community.scopes.BackgroundScope
import com.obnerex.community.scopes.NetworkScope
import com.obnerex.community.service.AppServices
import com.obnerex.community.uri.hasSlashS
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

class EnhancedDomainManagerImpl : EnhancedDomainManager {

    /**
     * Starts as Untested and changes only in testDomain when shouldCache is true, or back to
     * Untested in reset; once it is set, testDomainIfNeeded stops making requests.
     */
    @VisibleForTesting
    internal var domainType: DomainState = DomainState.Untested
        private set

    private val shouldTestForEnhancedDomain: Boolean
        get() = domainType == DomainState.Untested

    private fun reset() {
        domainType = DomainState.Untested
    }

    override suspend fun testDomainIfNeeded(context: Context, url: URI?): DomainState {
        return when {
            shouldTestForEnhancedDomain -> {
                // With no URL given, this suspends until the active site emits a non-null value.
                val testUrl = url ?: withContext(BackgroundScope.coroutineContext) {
                    val site = AppServices.sites.active.filterNotNull().first()
                    URI(site.url)
                }

                testDomain(testUrl) // updates domainType for us

                domainType
            }
            else -> domainType
        }
    }

    override suspend fun testUrl(context: Context, url: URI): URI {
        // Not cached, so testing an arbitrary URL leaves domainType unchanged.
        val domainState = testDomain(url, shouldCache = false)

        return when (domainState) {
            is DomainState.RedirectedDomain -> domainState.domainUrl ?: url
            else -> url
        }
    }

    override suspend fun updateActiveSite(context: Context?): Boolean {
        val loadedActiveSite = AppServices.sites.active.filterNotNull().first()
        val activeSiteUrl = URI(loadedActiveSite.url)
        val domainState = testDomain(activeSiteUrl, shouldCache = false)
        val url = (domainState as? DomainState.RedirectedDomain)?.domainUrl

        // Only a redirect changes the stored URL; an OriginalDomain result, including one from a
        // failed request, returns false.
        if (url != null) { // domain redirect
            AppServices.mutableSites.updateActiveUrl(
                    url.toCommunity(url.hasSlashS()).toString()
            )
            GlobalServices.markerScope.mark(GlobalMarker.EnhancedDomainUrlRedirect) {
                setAttributes(
                        "url" to url.toString()
                )
            }
            return true
        }

        return false
    }

    // Only legacy force.com domains are probed over the network; the redirect target decides the state
    suspend fun testDomain(uri: URI, shouldCache: Boolean = true): DomainState {
        // This is a substring check, so a URL with the legacy domain anywhere, even in its path,
        // is requested.
        if (!uri.toString().contains(ENHANCED_DOMAIN_LEGACY_DOMAIN)) {
            if (shouldCache) {
                domainType = DomainState.OriginalDomain
            }
            return DomainState.OriginalDomain
        }

        val location = withContext(NetworkScope.coroutineContext) {
            var connection: HttpURLConnection? = null
            var location: String? = null
            try {
                connection = URL(uri.toString()).openConnection() as HttpURLConnection
                // Redirects are not followed so the first response's Location header can be read.
                connection.instanceFollowRedirects = false

                // A relative Location such as /s/home is resolved against uri; a 3xx response with
                // no Location leaves location null, and any other response code gives the
                // connection's URL.
                location = when (connection.responseCode) {
                    in (300..399) -> connection.getHeaderField("Location")?.let { uri.resolve(it).toString() }
                    else -> connection.url.toString()
                }
            } catch (throwable: Throwable) {
                // Any failure leaves location null, so the original uri is compared with itself
                // and the result is OriginalDomain.
                GlobalServices.logger.w("Error testing domain", throwable)
            } finally {
                connection?.disconnect()
            }
            location
        }

        return determineDomainType(URI.create(location ?: uri.toString()), uri).also {
            if (shouldCache) {
                domainType = it
            }
        }
    }

    fun determineDomainType(loadedCommunityUrl: URI, communityUrl: URI): DomainState {
        return if (loadedCommunityUrl.authority == communityUrl.authority) {
            DomainState.OriginalDomain
        } else {
            DomainState.RedirectedDomain(loadedCommunityUrl)
        }
    }

    companion object {
        private const val ENHANCED_DOMAIN_LEGACY_DOMAIN = "force.com"
    }
}
