@file:JvmName("UiLoaderPresenterKt")

package com.obnerex.community.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue

import androidx.core.graphics.ColorUtils

import com.google.android.material.R

const val MORE_TAB_ID = -2

/**
 * ColorStateList uses the first state set that matches. The checked entry must therefore come
 * before the plain enabled one, or activeColor never shows.
 */
internal fun buildColorSelector(context: Context, activeColor: Int?, inactiveColor: Int?): ColorStateList {
    // Create a color matrix for text and icon colors based on selection and activation status
    val states = arrayOf(
        // Selected state
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
        // Default state
        intArrayOf(android.R.attr.state_enabled),
        // Disabled state
        intArrayOf(-android.R.attr.state_enabled)
    )

    // Get the theme's onSurface color for default values
    val typedValue = TypedValue()
    // typedValue.data is used as a colour directly. Passing true resolves references to the final
    // value.
    context.theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
    val defaultOnSurfaceColor = typedValue.data

    // Use the provided colors or fall back to theme defaults with appropriate alpha:
    // - active: full opacity
    // - inactive: alpha 138 (~54%)
    // - disabled: alpha 54 (~21%)
    val finalActiveColor = activeColor ?: defaultOnSurfaceColor
    val finalInactiveColor = inactiveColor ?: ColorUtils.setAlphaComponent(defaultOnSurfaceColor, 138)
    // The disabled colour always comes from the theme, even when both colours are supplied.
    val disabledColor = ColorUtils.setAlphaComponent(defaultOnSurfaceColor, 54)

    val colors = intArrayOf(finalActiveColor, finalInactiveColor, disabledColor)

    return ColorStateList(states, colors)
}

internal fun buildBackgroundColorSelector(color: Int): StateListDrawable {
    val colors = StateListDrawable()
    // The empty state set added below matches everything, so it must be added last. Pressed shows
    // black at alpha 54 in place of the base colour.
    colors.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(ColorUtils.setAlphaComponent(Color.BLACK,
        54
    )))
    colors.addState(IntArray(0), ColorDrawable(color))
    // On release, the pressed drawable fades out over 200 ms.
    colors.setExitFadeDuration(200)
    return colors
}
