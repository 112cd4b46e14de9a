package com.obnerex.community.uri

/**
 * The URL patterns in force now.
 */
interface ManagedUrlSource {
    /**
     * Read on each use, since replace can swap the patterns at any time.
     */
    fun getCurrent(): ManagedUrlPatterns
}

/**
 * A [ManagedUrlSource] whose patterns can be swapped wholesale.
 */
interface MutableManagedUrlSource : ManagedUrlSource {
    fun replace(source: ManagedUrlPatterns)
}
