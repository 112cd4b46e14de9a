/*
 * Turns a nullable string map into a non-null map, with null treated as empty.
 */
package com.obnerex.community.app

fun Map<String, String>?.filterNotNull(): Map<String, String> {
    return (this ?: emptyMap())
        .mapNotNull { (key, value) -> if (key != null && value != null) key to value else null }
        .toMap()
}
