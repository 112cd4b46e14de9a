/*
 * Parses "#rrggbb" or "#aarrggbb" into a Color by reading each two-character pair as hex; the
 * six-digit form gets alpha 255, and non-hex digits make toInt(16) throw.
 */
@file:JvmName("ColorKt")

package com.salesforce.obnerex.facade.api

fun String.toColor(): Color {
    require(startsWith('#'))
    return when (length) {
        7 -> {
            // For example, "#ff8000" gives r=255, g=128, b=0.
            val (r, g, b) = listOf(1..2, 3..4, 5..6)
                .map { subSequence(it) }
            Color(255, r, g, b)
        }

        9 -> {

            val (a, r, g, b) = listOf(1..2, 3..4, 5..6, 7..8)
                .map { subSequence(it) }
            Color(a, r, g, b)
        }

        else -> throw IllegalArgumentException("Invalid hexadecimal color string.")
    }
}

/**
 * Parses the hex digits at the inclusive index range [cRange].
 */
private fun String.subSequence(cRange: IntRange) =
    substring(cRange.first, cRange.last + 1).toInt(16)
