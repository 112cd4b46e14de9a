/*
 * Groups the four pattern lists. ManagedUrlManagerImpl checks them in declaration order, and the
 * first match decides where a link opens.
 */
package com.obnerex.community.uri

import com.obnerex.community.uri.ManagedUrlPatternResult.ManagedUrlPattern

data class ManagedUrlPatterns(
    val withinApp: Collection<ManagedUrlPattern>,
    val inAppBrowser: Collection<ManagedUrlPattern>,
    val externalBrowser: Collection<ManagedUrlPattern>,
    val inAppSharedCookieBrowser: Collection<ManagedUrlPattern>
)
