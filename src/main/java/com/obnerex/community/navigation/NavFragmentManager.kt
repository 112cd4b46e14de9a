/*
 * Collects the navigation fragments once and then reports which one is current. A freeze overload
 * must run first: it completes the deferred first fragment, fills the list, sets experience and
 * marks the manager ready. Until then, first(), current() and isWebViewFragment() suspend until
 * that first fragment arrives.
 */
package com.obnerex.community.navigation

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred

class NavFragmentManager: NavigationPosition, Iterable<Fragment> {
    private val navFragments = mutableListOf<Fragment>()
    // gives access to the currently visible navigation fragment index
    var currentIdx = 0

    // set once the manager is frozen
    lateinit var experience: Experience
        private set

    private var isFrozen = false

    override fun isReady(): Boolean = isFrozen

    /**
     * Completed by setFirst, so callers can suspend until freezing supplies the main web view
     * fragment.
     */
    private val first = CompletableDeferred<CommunityWebViewFragment>()

    private fun setFirst(navFragment: CommunityWebViewFragment) {
        first.complete(navFragment)
        navFragments.add(navFragment)
    }

    fun freeze(first: CommunityWebViewFragment) {
        setFirst(first)
        experience = Experience.SingleContext
        isFrozen = true
    }

    fun freeze(contexts: List<Fragment>, overflow: Fragment) {
        // Throws NoSuchElementException if no context is a CommunityWebViewFragment with
        // mainFragment set.
        contexts.first { it is CommunityWebViewFragment && it.mainFragment }.also { item ->
            item as CommunityWebViewFragment
            setFirst(item)
            navFragments += contexts.drop(1)
            navFragments += overflow
            // Overflow is always added last. For example, three contexts plus overflow give size 4
            // and index 3.
            experience = Experience.OverflowSupported(navFragments.size - 1)
            isFrozen = true
        }
    }

    override suspend fun isWebViewFragment() = current() != null

    override suspend fun first() = first.await()

    override suspend fun current(): CommunityWebViewFragment? {
        if (navFragments.isEmpty()) return first.await()
        // This is null when currentIdx is out of range or points at a fragment that is not a web
        // view fragment.
        val fragment = navFragments.getOrNull(currentIdx) as? CommunityWebViewFragment
        return when (isFrozen) {
            true -> fragment
            false -> first.await()
        }
    }

    override fun iterator(): Iterator<Fragment> = navFragments.iterator()

    fun isExperienceInitialized() = ::experience.isInitialized
}
