/*
 * Decides where a link opens. `resolve` first turns the text into an absolute URL using the
 * current community URL, then checks the latest pattern lists in a fixed order, then checks for a
 * match on the community domain, and finally falls back to the repository's default behaviour. The
 * community URL and the default behaviour are read at call time, so changes to them apply to the
 * next call.
 */
package com.obnerex.community.uri

import com.obnerex.community.app.GlobalServices
import com.obnerex.community.playground.UrlManagementRepository
import com.obnerex.community.uri.AbsoluteUrlResult.AbsoluteUrl
import com.obnerex.community.uri.Location2.Managed
import com.obnerex.community.uri.Location2.Managed.External
import com.obnerex.community.uri.Location2.Managed.ExternalBrowser
import com.obnerex.community.uri.Location2.Managed.InAppBrowser
import com.obnerex.community.uri.Location2.Managed.SharedCookie
import com.obnerex.community.uri.Location2.Managed.WithinApp
import com.obnerex.community.uri.ManagedUrlPatternResult.ManagedUrlPattern
import com.obnerex.community.uri.ManagedUrlPatternResult.ManagedUrlPattern.AbsoluteUrlPattern
import com.obnerex.community.uri.ManagedUrlPatternResult.ManagedUrlPattern.RelativeUrlPattern
import com.salesforce.obnerex.facade.api.UrlDefaultBehaviorCompat
import com.salesforce.obnerex.facade.api.UrlManagementCompat
import java.net.URI
import kotlinx.coroutines.flow.StateFlow

internal class ManagedUrlManagerImpl(
    private val urlManagement: UrlManagementCompat,
    private val managedUrlSource: ManagedUrlSource,
    private val currentCommunityUrl: StateFlow<URI?>,
    private val urlManagementRepository: UrlManagementRepository
) : ManagedUrlManager {

    override fun resolve(text: String): Managed {
        // The result is either an AbsoluteUrl or NotResolvable; the `when` below handles exactly
        // these two cases.
        val absoluteUrl = with(AbsoluteUrlResult.AbsoluteUrl) { text.absoluteUrl(
            currentCommunityUrl
        ) }

        return when (absoluteUrl) {
            is AbsoluteUrl -> {
                // Patterns are fetched on every call, so updates to the source take effect without
                // rebuilding this object.
                val patterns = managedUrlSource.getCurrent()
                // The first list that matches wins, so a URL listed in both withinApp and
                // externalBrowser opens within the app.
                when {
                    patterns.withinApp.contains(absoluteUrl) -> WithinApp(absoluteUrl)
                    patterns.inAppBrowser.contains(absoluteUrl) -> InAppBrowser(absoluteUrl)
                    patterns.externalBrowser.contains(absoluteUrl) -> ExternalBrowser(absoluteUrl)
                    patterns.inAppSharedCookieBrowser.contains(absoluteUrl) ->
                        SharedCookie(absoluteUrl)
                    absoluteUrl.isAllowedSubdomain -> WithinApp(absoluteUrl)
                    // This check runs only when no configured pattern matched, so a pattern can
                    // send a URL on the community's own domain elsewhere.
                    absoluteUrl.isStrictlyWithinApp -> WithinApp(absoluteUrl)
                    else -> absoluteUrl.getDefaultLocation()
                }
            }
            // The original text is kept because there is no URL to carry.
            AbsoluteUrlResult.NotResolvable -> External(text)
        }
    }

    /**
     * Any throwable raised while reading either domain is logged at info level and counts as not
     * within the app.
     */
    override fun isStrictlyWithinApp(url: URI): Boolean =
        try {
            isSameDomain(
                currentCommunityUrl.value?.domain?.toString(),
                url.domain.toString()
            )
        } catch (throwable: Throwable) {
            GlobalServices.logger.i("$url not comparable")
            false
        }

    /**
     * If there is no current community URL, or either domain is blank, the result is false. The
     * comparison ignores case, so "Example.com" matches "example.com".
     */
    private fun isSameDomain(communityDomain: String?, urlDomain: String?): Boolean =
        !communityDomain.isNullOrBlank() &&
            !urlDomain.isNullOrBlank() &&
            communityDomain.equals(urlDomain, ignoreCase = true)

    /**
     * isDefaultLocation marks results where no rule matched. A null, UNRECOGNIZED or
     * IN_APP_BROWSER setting all open in the in-app browser.
     */
    private fun AbsoluteUrl.getDefaultLocation(): Managed =
        when (urlManagementRepository.defaultBehavior.value) {
            UrlDefaultBehaviorCompat.WITHIN_APP -> WithinApp(this, isDefaultLocation = true)
            UrlDefaultBehaviorCompat.EXTERNAL_BROWSER ->
                ExternalBrowser(this, isDefaultLocation = true)
            UrlDefaultBehaviorCompat.IN_APP_BROWSER_SHARED_COOKIES ->
                SharedCookie(this, isDefaultLocation = true)
            UrlDefaultBehaviorCompat.UNRECOGNIZED,
            UrlDefaultBehaviorCompat.IN_APP_BROWSER,
            null ->
                InAppBrowser(this, isDefaultLocation = true)
        }

    private val AbsoluteUrl.isStrictlyWithinApp: Boolean
        get() = this@ManagedUrlManagerImpl.isStrictlyWithinApp(this.value)

    private val AbsoluteUrl.isAllowedSubdomain: Boolean
        get() {
            return false
        }

    private fun Collection<ManagedUrlPattern>.contains(absoluteUrl: AbsoluteUrl): Boolean =
        any { it.contains(absoluteUrl) }

    private fun ManagedUrlPattern.contains(absoluteUrl: AbsoluteUrl): Boolean =
        when (this) {
            is RelativeUrlPattern -> absoluteUrl.value.pathWithoutCommunityPrefix()
                .startsWith(path.withTrailingSlash())
            is AbsoluteUrlPattern -> absoluteUrl.value.toString()
                .withTrailingSlash()
                .startsWith(url.toString())
        }
}

// Drops everything up to and including the community's "/s/" segment.
private fun URI.pathWithoutCommunityPrefix(): String =
    path.replace("^.*/s/".toRegex(), "/").withTrailingSlash()

/**
 * Trims whitespace, removes at most one trailing slash and appends one, so "/a" and "/a/" both
 * become "/a/".
 */
private fun String.withTrailingSlash(): String = trim().removeSuffix("/") + "/"
