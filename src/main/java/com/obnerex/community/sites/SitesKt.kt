package com.obnerex.community.sites

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Fixed ids used to look up these sites, for example with withId.
 */
internal const val MAIN_SITE_ID = "com.obnerex.main"
internal const val SANDBOX_SITE_ID = "com.obnerex.sandbox"
internal const val PLAYGROUND_SITE_ID = "com.obnerex.playground"

// Emits the first site with the given id, or null when none matches.
public fun Flow<List<Site>>.withId(id: String): Flow<Site?> = map { sites ->
  sites.firstOrNull { it.id == id }
}
