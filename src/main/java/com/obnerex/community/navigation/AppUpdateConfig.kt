package com.obnerex.community.navigation

import kotlinx.serialization.Serializable

/**
 * Config to dictate if in app updates should be enabled or not and the grace period to delay the alert from showing.
 * */
@Serializable
data class AppUpdateConfig(
    val enableAppUpdate: Boolean? = null,
    val gracePeriod: Int? = null,
)
