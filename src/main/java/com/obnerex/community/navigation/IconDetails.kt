/*
 * Serializable icon record that holds one payload string for kotlinx.serialization.
 */
package com.obnerex.community.navigation

import kotlinx.serialization.Serializable

@Serializable
data class IconDetails(val payload: String)
