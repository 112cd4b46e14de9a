package com.obnerex.community.navigation

/**
 * Clears the cache of the navigation json
 */
fun clearNativeNavigationCache() {
    // Null marks that there is no parsed navigation json.
    parsedNativeNavigationJson = null
}
