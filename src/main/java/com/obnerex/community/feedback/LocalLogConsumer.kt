package com.obnerex.community.feedback

import kotlin.math.ceil

/**
 * Keeps only the last [maxBytesFromEnd] characters of the given string.
 *
 * If [maxBytesFromEnd] is null or >= the length of the string it is returned as is.
 */
internal fun String.truncateFromEnd(maxBytesFromEnd: Int? = null): String {
    // Null means no limit; an empty string needs no work.
    if (isEmpty() || maxBytesFromEnd == null) return this
    if (maxBytesFromEnd < 0) throw IllegalArgumentException("Maximum bytes to truncate should be positive.")
    // Naive check.
    if (maxBytesFromEnd >= length) return this
    return this.substring(length - maxBytesFromEnd)
}

/**
 * Truncates each [LocalLog] in the given [List] proportionally to its size so that the total
 * size does not exceed [maxBytesTotal].
 * If the total size of the [List] does not exceed this value it is returned as is.
 */
internal fun List<LocalLog>.proportionalTruncateFromEnd(maxBytesTotal: Int? = null): List<LocalLog> {
    val totalBytes = this.sumOf { it.data.length }
    if (maxBytesTotal == null || totalBytes <= maxBytesTotal) return this
    val bytesToTruncate = totalBytes - maxBytesTotal
    return this.map {
        // Each log's share of the excess follows its share of the total; ceil rounds up so the sum
        // never stays above the limit.
        val percentToTruncate = it.data.length / totalBytes.toFloat()
        // Example: logs of 60 and 40 characters, limit 80: excess 20, cuts 12 and 8, leaving 48
        // and 32.
        val bytesToTruncateFromCurrent = ceil(bytesToTruncate * percentToTruncate)
        val bytesFromEndToTake = it.data.length - bytesToTruncateFromCurrent.toInt()
        LocalLog(it.name, it.data.truncateFromEnd(bytesFromEndToTake))
    }
}
