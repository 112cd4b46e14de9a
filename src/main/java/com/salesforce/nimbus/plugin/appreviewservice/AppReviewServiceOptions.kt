package com.salesforce.nimbus.plugin.appreviewservice

import kotlinx.serialization.Serializable

/**
 * @property ignoreIfAlreadyRequestedForCurrentVersion skip the prompt when it was already requested
 * for the installed app version.
 */
@Serializable
data class AppReviewServiceOptions(
    val ignoreIfAlreadyRequestedForCurrentVersion: Boolean = false
)
