/*
 * Finds a map value whose key matches the given key ignoring case, scanning the keys in order.
 */
package com.obnerex.community.sdk

class CaselessMapSearch(private val map: Map<String, String>) {
    fun search(key: String): String? = map.keys.firstOrNull {
        it.lowercase() == key.lowercase()
    }?.let { map[it] }
}
