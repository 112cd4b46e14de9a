package com.obnerex.community.enhanceddomain

/**
 * Reports whether the page used to test a domain has finished loading.
 */
interface DomainTester {
    val loaded: Boolean
    /**
     * Suspends until the test page has loaded; loaded reads true from then on.
     */
    suspend fun awaitWebViewLoaded()
}
