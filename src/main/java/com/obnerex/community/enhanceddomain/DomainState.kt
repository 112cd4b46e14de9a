/*
 * States of a domain probe: untested, in progress, redirected to a URI, or unchanged.
 */
package com.obnerex.community.enhanceddomain

import java.net.URI

sealed class DomainState {
    object Untested: DomainState()

    object Testing: DomainState()

    class RedirectedDomain(val domainUrl: URI): DomainState()

    object OriginalDomain: DomainState()
}
