/*
 * Serializable navigation entry: a display name, a target URI encoded by UriSerializer, and an
 * optional icon.
 */
package com.obnerex.community.navigation

import java.net.URI
import kotlinx.serialization.Serializable

@Serializable
data class MenuItem(val name: String, @Serializable(with = UriSerializer::class) val targetUrl: URI, val iconDetails: IconDetails? = null)
