/*
 * One name-and-value pair, matched by name when secrets are looked up.
 */
package com.obnerex.community.app

import kotlinx.serialization.Serializable

@Serializable
data class Secret(
    val name: String,
    val secret: String,
)
