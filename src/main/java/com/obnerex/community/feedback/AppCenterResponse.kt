/*
 * Holds the single status string decoded from a serialized response.
 */
package com.obnerex.community.feedback

import kotlinx.serialization.Serializable

@Serializable
data class AppCenterResponse(val status: String)
