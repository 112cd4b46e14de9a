/*
 * Serializable navigation payload in which every field has a default, so an empty JSON object
 * decodes to an all-default payload.
 */
package com.obnerex.community.navigation

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val branding: NavBranding? = null,
    val menuItems: List<MenuItem> = emptyList(),
    val appUpdateConfig: AppUpdateConfig? = null
)
