/*
 * Holds optional navigation bar branding: selected and unselected icon and text tints, a bar tint
 * and a transparency flag, with each colour Int converted by ColorSerializer.
 */
package com.obnerex.community.navigation

import kotlinx.serialization.Serializable

@Serializable
data class NavBranding(
    @Serializable(with = ColorSerializer::class)
    val iconTintColor: Int? = null,
    @Serializable(with = ColorSerializer::class)
    val iconTintColorUnselected: Int? = null,
    @Serializable(with = ColorSerializer::class)
    val barTintColor: Int? = null,
    val barTransparency: Boolean? = false,
    @Serializable(with = ColorSerializer::class)
    val textColor: Int? = null,
    @Serializable(with = ColorSerializer::class)
    val textColorUnselected: Int? = null
)
