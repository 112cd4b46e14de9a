/*
 * Stores a color as four channels that must each lie in 0..255, and offers hex formatting, clamped
 * channel-wise addition and RGB scaling that leaves alpha unchanged.
 */
package com.salesforce.obnerex.facade.api

import java.io.Serializable

data class Color(val a: Int, val r: Int, val g: Int, val b: Int) : Serializable {
    init {
        require(a in 0..255)
        require(r in 0..255)
        require(g in 0..255)
        require(b in 0..255)
    }

    /**
     * Alpha comes first, so Color(255, 16, 32, 48) prints "#ff102030".
     */
    override fun toString(): String =
        "#%02x%02x%02x%02x".format(a, r, g, b)

    operator fun plus(other: Color): Color =
        Color(
            (a + other.a).coerceIn(0..255),
            (r + other.r).coerceIn(0..255),
            (g + other.g).coerceIn(0..255),
            (b + other.b).coerceIn(0..255)
        )

    /**
     * toInt truncates, then clamps: r=100 times 1.5f gives 150, times 3f gives 255, and a negative
     * factor gives 0.
     */
    operator fun times(factor: Float): Color =
        Color(a,
            (r * factor).toInt().coerceIn(0..255),
            (g * factor).toInt().coerceIn(0..255),
            (b * factor).toInt().coerceIn(0..255))
}
